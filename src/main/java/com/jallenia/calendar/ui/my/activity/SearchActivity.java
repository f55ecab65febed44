/*
 * Lets the user search the web from a text field or from a grid of preset keywords, and each
 * search opens in WebViewActivity. The Search button and the keyboard's search action both read
 * the field, reject an empty entry with a toast and otherwise share openSearchUrl with keyword
 * taps. The keywords are laid out by a wrapping Flexbox grid that is filled once in initView. No
 * LiveData is observed, and loadData adds nothing to the base class.
 */
package com.jallenia.calendar.ui.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.util.ToastUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivitySearchBinding;
import com.jallenia.calendar.ui.my.adapter.SearchAdapter;
import com.jallenia.calendar.ui.my.viewmodel.MoreToolsViewModel;
import com.jallenia.calendar.ui.web.WebViewActivity;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.DimenUtils;

/**
 * 搜索
 */
public final class SearchActivity extends AdBaseActivity<MoreToolsViewModel, ActivitySearchBinding> {
    /**
     * Created on first use by SearchAdapterProvider and shared by the list, its click listener and
     * the keyword data.
     */
    private final Lazy searchAdapterLazy = LazyKt.lazy(SearchAdapterProvider.INSTANCE);

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initDataObserver() {
    }

    @Override
    protected void initView() {
        ActivitySearchBinding binding = getMDataBinding();
        binding.ivBack.setOnClickListener(view -> onBackPressed());
        binding.btnSearch.setOnClickListener(view -> onSearchClick(binding));
        binding.etSearch.setOnEditorActionListener((view, actionId, event) -> onEditorAction(binding, actionId));
        RecyclerView recyclerView = binding.recyclerView;
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // Row direction with wrapping places keywords left to right and starts a new line when one
        // is full, and each item keeps its own width.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getSearchAdapter());
        // The two transparent 10 dp dividers act only as gaps between rows and between
        // neighbouring keywords.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(DimenUtils.dp(10)).color(Color.TRANSPARENT).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).size(DimenUtils.dp(10)).color(Color.TRANSPARENT).build());
        getSearchAdapter().setOnItemClickListener((adapter, view, position) -> onItemClick(position));
        // The keyword list is fixed here and set once, before any click can arrive.
        getSearchAdapter().setList(CollectionsKt.listOf(new String[]{"山大大苏3大所大", "山大3231大所大", "山大3123所大", "山312312打大所大所大", "山大大苏打大所大所大", "山大大苏打大所大所大", "山大大苏打大所大所大"}));
    }

    private void onSearchClick(ActivitySearchBinding binding) {
        Editable text = binding.etSearch.getText();
        String key = text != null ? text.toString() : "";
        if (key.length() == 0) {
            ToastUtil.INSTANCE.showShort("请输入您搜索的内容");
        } else {
            openSearchUrl(key);
        }
    }

    private boolean onEditorAction(ActivitySearchBinding binding, int actionId) {
        boolean handled = false;
        // Returning true only for the search action consumes it even when the field is empty, so
        // the keyboard skips its default handling. Other actions return false and keep their
        // default behaviour.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            handled = true;
            Editable text = binding.etSearch.getText();
            String key = text != null ? text.toString() : "";
            if (key.length() == 0) {
                ToastUtil.INSTANCE.showShort("请输入您搜索的内容");
            } else {
                openSearchUrl(key);
            }
        }
        return handled;
    }

    private void onItemClick(int position) {
        // getOrNull returns null for a position past the data, and such a tap opens nothing.
        String key = (String) CollectionsKt.getOrNull(getSearchAdapter().getData(), position);
        if (key != null) {
            openSearchUrl(key);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    private final void openSearchUrl(String key) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Uri.encode percent-escapes the key so that spaces, ampersands and non-ASCII text stay
        // inside the query parameter; for example "a b&c" becomes "a%20b%26c".
        intent.putExtra("url", "https://www.baidu.com/s?ie=utf-8&wd=" + Uri.encode(key));
        startActivity(intent);
    }

    private final SearchAdapter getSearchAdapter() {
        return (SearchAdapter) this.searchAdapterLazy.getValue();
    }

    @Override
    public View getStatusBarView() {
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "vStatusBar");
        return view;
    }
}
