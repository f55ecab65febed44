/*
 * Shows a pageable list of smart lot records and opens the details screen for a tapped record.
 * initView sets up the list, divider, item taps and the load-more listener, and loadData asks the
 * view model for the first page. The view model answers through two LiveData streams: one carries
 * the list to show, which replaces the adapter's data, and one carries a RefreshStatus that closes
 * the matching refresh or load-more indicator. The adapter is created lazily on first use and
 * shared by the list setup, the observers and the click handler.
 */
package com.jallenia.calendar.ui.calendar.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.data.model.RefreshStatus;
import com.jallenia.calendar.databinding.ActivitySmartLotRecordBinding;
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordAdapter;
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordModel;
import com.jallenia.calendar.ui.calendar.viewmodel.SmartLotRecordViewModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ColorExt;
import unnamed.DimenUtils;

public final class SmartLotRecordActivity extends AdBaseActivity<SmartLotRecordViewModel, ActivitySmartLotRecordBinding> {

    /**
     * Built through the factory on the first getAdapter call; every later call reuses that
     * instance.
     */
    private final Lazy<SmartLotRecordAdapter> adapter = LazyKt.lazy(SmartLotAdapterFactory.INSTANCE);

    private static final void onBackClick(SmartLotRecordActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.onBackPressed();
    }

    private static final void onItemClick(SmartLotRecordActivity activity, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // getOrNull gives null for a position outside the current data, so a tap with a stale
        // position opens nothing.
        SmartLotRecordModel smartLotRecordModel = CollectionsKt.getOrNull(activity.getAdapter().getData(), position);
        if (smartLotRecordModel != null) {
            Intent mIntent = new Intent(activity.getMActivity(), SmartLotDetailsActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a details screen already in the task and drops the
            // activities above it instead of stacking a second copy.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The details screen is told which record to show by its database insert id, under the
            // key DBInsertId.
            mIntent.putExtra("DBInsertId", smartLotRecordModel.getDbInsertId());
            activity.startActivity(mIntent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_lot_record;
    }

    @Override
    protected void initDataObserver() {
        // Each list emission goes straight to the adapter; with this activity as lifecycle owner,
        // updates stop once it is destroyed.
        getMViewModel().getHdxRecordListLiveData().observe(this, new SmartLotFunctionObserver(new Function1<List<? extends SmartLotRecordModel>, Unit>() {
            @Override
            public Unit invoke(List<? extends SmartLotRecordModel> list) {
                showRecords(list);
                return Unit.INSTANCE;
            }

            public final void showRecords(List<? extends SmartLotRecordModel> records) {
                // setList replaces all adapter data rather than appending, so each emission must
                // hold every record to display, earlier pages included.
                SmartLotRecordActivity.this.getAdapter().setList(records);
            }
        }));
        getMViewModel().getHdxRefreshMoreLiveData().observe(this, new SmartLotFunctionObserver(new Function1<RefreshStatus, Unit>() {
            @Override
            public Unit invoke(RefreshStatus refreshStatus) {
                finishLoading(refreshStatus);
                return Unit.INSTANCE;
            }

            // Maps each status to the indicator it closes; LoadMoreSuccessAndNoData also marks
            // that no more data remains so load-more stops triggering, and any other status leaves
            // the indicators untouched.
            public final void finishLoading(RefreshStatus refreshStatus) {
                if (refreshStatus instanceof RefreshStatus.RefreshSuccess) {
                    SmartLotRecordActivity.this.getMDataBinding().refreshLayout.finishRefresh();
                } else if (refreshStatus instanceof RefreshStatus.LoadMoreSuccess) {
                    SmartLotRecordActivity.this.getMDataBinding().refreshLayout.finishLoadMore();
                } else if (refreshStatus instanceof RefreshStatus.LoadMoreSuccessAndNoData) {
                    SmartLotRecordActivity.this.getMDataBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }));
    }

    @Override
    protected void initView() {
        final ActivitySmartLotRecordBinding activitySmartLotRecordBinding = getMDataBinding();
        activitySmartLotRecordBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SmartLotRecordActivity.onBackClick(SmartLotRecordActivity.this, view);
            }
        });
        RecyclerView recyclerView = activitySmartLotRecordBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getMContext()));
        // Draws a 1 dp grey line between rows, inset by 12 dp.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getMContext())
                .size(DimenUtils.dp(1)).margin(DimenUtils.dp(12)).color(ColorExt.parseColor("#707070")).build());
        recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener((baseQuickAdapter, view, i) ->
                SmartLotRecordActivity.onItemClick(SmartLotRecordActivity.this, baseQuickAdapter, view, i));
        // Pull-to-refresh is off, so the gesture does not reach onRefresh below; the first-page
        // request comes from loadData instead.
        activitySmartLotRecordBinding.refreshLayout.setEnableRefresh(false);
        activitySmartLotRecordBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                // Scrolling to the end asks the view model for the next page; the result arrives
                // through both observers.
                SmartLotRecordActivity.this.getMViewModel().doGetMoreRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                SmartLotRecordActivity.this.getMViewModel().doOnRefreshRecord();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Runs after the base class's own loading to request the first page; a RefreshSuccess
        // status then closes the refresh indicator.
        getMViewModel().doOnRefreshRecord();
    }

    private final SmartLotRecordAdapter getAdapter() {
        return this.adapter.getValue();
    }

    @Override
    public boolean isAdEnabled() {
        // Ads are turned off for this screen.
        return false;
    }

    @Override
    public View getStatusBarView() {
        // Hands the layout's status bar placeholder view to the base activity.
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "vStatusBar");
        return view;
    }
}
