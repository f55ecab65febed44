/*
 * Builds the profile tab: a header with avatar, nickname, VIP flag and shortcut buttons, a body
 * that depends on the app mode, and an ad container. initView sizes the status-bar spacer and
 * wires the header clicks. It then picks one body by FeatureFlags, checked in the order tools, gas
 * and countdown, falling back to a RecyclerView backed by the lazily created MyAdapter.
 * initDataObserver binds three MyViewModel LiveData streams to the header and the adapter, and
 * onResume and lazyLoadData start the view-model requests. Ads are drawn by loadAd in response to
 * EventBus tab-selection and ad-switch events, and the fragment is handed to MyAdapter as its
 * MyItemListener.
 */
package com.jallenia.calendar.ui.my.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallenia.base.constants.Constants;
import com.jallenia.base.extension.Extension_ViewKt;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.base.util.KoinPropertyUtilsKt;
import com.jallenia.base.util.LogUtil;
import com.jallenia.calendar.R;
import com.jallenia.calendar.base.AdBaseLazyFragment;
import com.jallenia.calendar.databinding.FragmentMyBinding;
import com.jallenia.calendar.ui.WidgetFragmentActivity;
import com.jallenia.calendar.ui.login.activity.PasswordLoginActivity;
import com.jallenia.calendar.ui.my.activity.EditProfileActivity;
import com.jallenia.calendar.ui.my.activity.FeedbackActivity;
import com.jallenia.calendar.ui.my.activity.MoreToolsActivity;
import com.jallenia.calendar.ui.my.activity.SettingActivity;
import com.jallenia.calendar.ui.my.activity.VipActivity;
import com.jallenia.calendar.ui.my.adapter.MyAdapter;
import com.jallenia.calendar.ui.my.adapter.MyItemListModel;
import com.jallenia.calendar.ui.my.adapter.MyItemModel;
import com.jallenia.calendar.ui.my.viewmodel.MyViewModel;
import com.jallenia.calendar.ui.my.viewmodel.UserProfileModel;
import com.jallenia.calendar.ui.web.WebViewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.hncj.android.tools.birth.BirthdayLibActivity;
import com.hncj.android.tools.date.CountdownFragment;
import com.hncj.android.tools.date.DurationCalculationActivity;
import com.hncj.android.tools.widget.today.TodayGasPriceLibActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdBinding;
import unnamed.AdSwitchEvent;
import unnamed.ClickUtil;
import unnamed.DimenUtils;
import unnamed.FeatureFlags;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MainEvent;
import unnamed.MyItemListener;
import unnamed.TabSelectedEvent;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * @Description: 我的界面
 */
public final class MyFragment
        extends AdBaseLazyFragment<MyViewModel, FragmentMyBinding>
        implements MyItemListener {
    /**
     * The one shared Factory instance. Its constructor is private, so this field is the only way
     * to reach newInstance.
     */
    public static final Factory factory = new Factory();
    /**
     * Holds the MyAdapter until first use. It lives as long as the fragment, so a view rebuilt
     * after onDestroyView gets the same adapter and the list it already holds.
     */
    private final Lazy adapterLazy;
    /**
     * Reference to the ad binding; it is reset to null in onDestroyView.
     */
    private AdBinding adBinding;

    /**
     * Only the adapter's factory is registered here; no adapter exists until getAdapter is first
     * called.
     */
    public MyFragment() {
        final class AdapterFactory extends Lambda implements Function0 {
            AdapterFactory() {
                super(0);
            }

            @Override
            public final MyAdapter invoke() {
                // Passing the fragment makes this class the adapter's MyItemListener, which is how
                // item taps reach onItemClick and onMoreToolsClick.
                return new MyAdapter(MyFragment.this);
            }
        }
        // Kotlin's default lazy mode is synchronized, so concurrent first reads still build a
        // single adapter.
        this.adapterLazy = LazyKt.lazy(new AdapterFactory());
    }

    /**
     * Handler for taps on the nickname: a logged-out user is sent to password login, and a tap
     * while logged in does nothing.
     */
    private static final void onAvatarClick(MyFragment myFragment, View view) {
        if (!UserInfoManager.INSTANCE.isLogin()) {
            myFragment.startActivity(new Intent(myFragment.requireActivity(), PasswordLoginActivity.class));
        }
    }

    /**
     * Static bridge that lets the local callback classes in initDataObserver reach the private
     * adapter.
     */
    public static final MyAdapter adapterOf(MyFragment myFragment) {
        return myFragment.getAdapter();
    }

    /**
     * Static bridge that lets the local callbacks reach the data binding from inside their own
     * classes.
     */
    public static final FragmentMyBinding bindingOf(MyFragment myFragment) {
        return myFragment.getMDataBinding();
    }

    /**
     * The first call runs AdapterFactory, and every later call returns that same cached instance.
     */
    private final MyAdapter getAdapter() {
        return (MyAdapter) this.adapterLazy.getValue();
    }

    /**
     * A logged-in user opens profile editing; anyone else is routed to the login screen first.
     * requireContext and requireActivity throw IllegalStateException if the fragment is not
     * attached.
     */
    private static final void onEditProfileClick(MyFragment myFragment, View view) {
        if (UserInfoManager.INSTANCE.isLogin()) {
            myFragment.startActivity(new Intent(myFragment.requireContext(), EditProfileActivity.class));
        } else {
            myFragment.startActivity(new Intent(myFragment.requireActivity(), PasswordLoginActivity.class));
        }
    }

    private static final void onSettingClick(MyFragment myFragment, View view) {
        myFragment.startActivity(new Intent(myFragment.requireContext(), SettingActivity.class));
    }

    /**
     * Uses the same login gate as profile editing: the VIP screen for logged-in users, login for
     * everyone else.
     */
    private static final void onVipClick(MyFragment myFragment, View view) {
        if (UserInfoManager.INSTANCE.isLogin()) {
            myFragment.startActivity(new Intent(myFragment.requireActivity(), VipActivity.class));
        } else {
            myFragment.startActivity(new Intent(myFragment.requireActivity(), PasswordLoginActivity.class));
        }
    }

    /**
     * Renders an ad into adContent unless it already holds views and is not GONE. For example,
     * once onAdSwitchEvent has removed the ad views the child count is 0, so the next call renders
     * again. While a rendered ad is showing, the call returns early, which stops ads from stacking
     * up.
     */
    private final void loadAd() {
        FragmentMyBinding mDataBinding = getMDataBinding();
        if (mDataBinding.adContent.getChildCount() > 0 && mDataBinding.adContent.getVisibility() != View.GONE) {
            return;
        }
        FrameLayout adContent = mDataBinding.adContent;
        // Throws NullPointerException if the binding has no adContent, before renderAd is reached.
        Intrinsics.checkNotNullExpressionValue(adContent, "adContent");
        renderAd(adContent);
        // Set to VISIBLE after rendering, so a container that was GONE becomes shown.
        mDataBinding.adContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMoreToolsClick(MyItemListModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        startActivity(new Intent(requireActivity(), MoreToolsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Every observer is tied to the fragment lifecycle through observe(this, ...), so updates stop
     * when the fragment is destroyed. Each callback is wrapped in FunctionObserver.
     */
    @Override
    protected void initDataObserver() {
        // Profile stream: each value overwrites the nickname and reloads the avatar.
        LiveData<UserProfileModel> profileLiveDate = getMViewModel().getProfileLiveDate();
        final class ProfileCallback extends Lambda implements Function1 {
            ProfileCallback() {
                super(1);
            }

            public final void onProfile(UserProfileModel model) {
                FragmentMyBinding binding = MyFragment.bindingOf(MyFragment.this);
                MyFragment fragment = MyFragment.this;
                binding.tvNickName.setText(model.getNickName());
                // Glide.with(fragment) ties the image request to this fragment's lifecycle. If
                // loading the URL fails, ic_default_avatar is shown instead.
                Glide.with(fragment).load(model.getAvatarUrl()).error(R.drawable.ic_default_avatar)
                        .into(binding.ivAvatar);
            }

            @Override
            public Object invoke(Object o) {
                // Entry point for Function1: it casts the value, delegates, and returns Unit as a
                // Kotlin lambda must.
                onProfile((UserProfileModel) o);
                return Unit.INSTANCE;
            }
        }
        final ProfileCallback profileCallback = new ProfileCallback();
        profileLiveDate.observe(this, new FunctionObserver(profileCallback));
        // Item-list stream: feeds the shared adapter.
        LiveData<List<MyItemListModel>> itemListLiveDate = getMViewModel().getItemListLiveDate();
        final class ItemListCallback extends Lambda implements Function1 {
            ItemListCallback() {
                super(1);
            }

            public final void onItemList(List list) {
                // Replaces the adapter's whole contents with each emitted list. This happens in
                // every mode, including modes where no RecyclerView has been given the adapter.
                MyFragment.adapterOf(MyFragment.this).setList(list);
            }

            @Override
            public Object invoke(Object o) {
                onItemList((List) o);
                return Unit.INSTANCE;
            }
        }
        final ItemListCallback itemListCallback = new ItemListCallback();
        itemListLiveDate.observe(this, new FunctionObserver(itemListCallback));
        // VIP stream: controls only whether vipFlag is visible.
        LiveData<Boolean> isVipLiveData = getMViewModel().isVipLiveData();
        final class VipCallback extends Lambda implements Function1 {
            VipCallback() {
                super(1);
            }

            /**
             * A null value fails checkNotNull and throws. True shows vipFlag; false hides it as
             * GONE.
             */
            public final void onVip(Boolean isVip) {
                View vipFlag = MyFragment.bindingOf(MyFragment.this).vipFlag;
                Intrinsics.checkNotNull(isVip);
                vipFlag.setVisibility(isVip.booleanValue() ? View.VISIBLE : View.GONE);
            }

            @Override
            public Object invoke(Object o) {
                onVip((Boolean) o);
                return Unit.INSTANCE;
            }
        }
        final VipCallback vipCallback = new VipCallback();
        isVipLiveData.observe(this, new FunctionObserver(vipCallback));
    }

    @Override
    protected void initView() {
        // The spacer height is set before any click wiring or mode-specific setup.
        FragmentMyBinding mDataBinding = getMDataBinding();
        // The value from ImmersionBar.getStatusBarHeight becomes the pixel height of viewStatusBar, so the header
        // content sits below a spacer of that height.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity());
        ViewGroup.LayoutParams layoutParams = mDataBinding.viewStatusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mDataBinding.viewStatusBar.setLayoutParams(layoutParams);
        // Captured so the anonymous listeners below can pass the fragment to the static handlers.
        final MyFragment myFragment = this;
        mDataBinding.btnSetting.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                MyFragment.onSettingClick(myFragment, clickedView);
            }
        });
        mDataBinding.tvNickName.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                MyFragment.onAvatarClick(myFragment, clickedView);
            }
        });
        mDataBinding.btnEditProfile.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                MyFragment.onEditProfileClick(myFragment, clickedView);
            }
        });
        mDataBinding.btnVip.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View clickedView) {
                MyFragment.onVipClick(myFragment, clickedView);
            }
        });
        // SHOW_WX can only make btnVip visible here. When it is false, the button keeps whatever
        // visibility the layout gives it.
        if (Constants.INSTANCE.getSHOW_WX()) {
            mDataBinding.btnVip.setVisibility(View.VISIBLE);
        }
        // The mode branches are exclusive and are tested in order: tools, then gas, then
        // countdown. If more than one flag is true, the first one wins, and the RecyclerView setup
        // runs only when none of them is.
        if (FeatureFlags.isToolsMode()) {
            // Each shortcut lookup goes through getView and is guarded for null. A null root view,
            // or a layout without that id, skips that one binding instead of throwing.
            // ClickUtil.onClick takes a Function0 to run on tap.
            View view = getView();
            if (view != null) {
                View findViewById = view.findViewById(R.id.toolsBirthday);
                if (findViewById != null) {
                    final class OpenBirthday extends Lambda implements Function0 {
                        OpenBirthday() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            BirthdayLibActivity.Companion.start(MyFragment.this.requireActivity());
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById, new OpenBirthday());
                }
            }
            View view2 = getView();
            if (view2 != null) {
                View findViewById2 = view2.findViewById(R.id.toolsWidget);
                if (findViewById2 != null) {
                    final class OpenToolsWidget extends Lambda implements Function0 {
                        OpenToolsWidget() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            // Opens the widget screen with argument 1; the gas-mode entries below
                            // pass 0 and 2.
                            WidgetFragmentActivity.Companion.startActivity(MyFragment.this.requireActivity(), 1);
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById2, new OpenToolsWidget());
                }
            }
            View view3 = getView();
            if (view3 != null) {
                View findViewById3 = view3.findViewById(R.id.toolsDuration);
                if (findViewById3 != null) {
                    final class OpenDuration extends Lambda implements Function0 {
                        OpenDuration() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            DurationCalculationActivity.Companion.start(MyFragment.this.requireActivity(), 1);
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById3, new OpenDuration());
                }
            }
            View view4 = getView();
            if (view4 != null) {
                View findViewById4 = view4.findViewById(R.id.toolsFeedback);
                if (findViewById4 != null) {
                    final class OpenFeedback extends Lambda implements Function0 {
                        OpenFeedback() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            MyFragment.this.startActivity(new Intent(MyFragment.this.requireActivity(), FeedbackActivity.class));
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById4, new OpenFeedback());
                }
            }
            View view5 = getView();
            if (view5 != null) {
                View findViewById5 = view5.findViewById(R.id.toolsPolicy);
                if (findViewById5 != null) {
                    final class OpenPolicy extends Lambda implements Function0 {
                        OpenPolicy() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            Intent intent = new Intent(MyFragment.this.requireActivity(), WebViewActivity.class);
                            // The policy and service entries both open WebViewActivity and differ
                            // only in the "url" extra, which comes from getPolicyUrl or
                            // getServiceUrl.
                            intent.putExtra("url", KoinPropertyUtilsKt.getPolicyUrl());
                            MyFragment.this.startActivity(intent);
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById5, new OpenPolicy());
                }
            }
            View view6 = getView();
            if (view6 != null) {
                View findViewById6 = view6.findViewById(R.id.toolsService);
                if (findViewById6 != null) {
                    final class OpenService extends Lambda implements Function0 {
                        OpenService() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            Intent intent = new Intent(MyFragment.this.requireActivity(), WebViewActivity.class);
                            intent.putExtra("url", KoinPropertyUtilsKt.getServiceUrl());
                            MyFragment.this.startActivity(intent);
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById6, new OpenService());
                }
            }
            View view7 = getView();
            if (view7 != null) {
                View findViewById7 = view7.findViewById(R.id.toolsSetting);
                if (findViewById7 != null) {
                    final class OpenSetting extends Lambda implements Function0 {
                        OpenSetting() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            // Opens the same SettingActivity as the header's settings button.
                            MyFragment.this.startActivity(new Intent(MyFragment.this.requireContext(), SettingActivity.class));
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById7, new OpenSetting());
                }
            }
        } else if (FeatureFlags.isGasMode()) {
            // On channel "002", gasWidget is set gone before its click handler is bound further
            // down. The handler is still attached, but the view is not shown.
            if (Intrinsics.areEqual(KoinPropertyUtilsKt.getChannel(), "002")) {
                View view8 = getView();
                if (view8 != null) {
                    View viewFindViewById = view8.findViewById(R.id.gasWidget);
                    if (viewFindViewById != null) {
                        Extension_ViewKt.setGone(viewFindViewById);
                    }
                }
            }
            View view9 = getView();
            if (view9 != null) {
                // Each gas-mode entry uses the same getView lookup with a null guard as the tools
                // entries.
                View viewFindViewById2 = view9.findViewById(R.id.gasPrice);
                if (viewFindViewById2 != null) {
                    final class OpenGasPrice extends Lambda implements Function0 {
                        OpenGasPrice() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            TodayGasPriceLibActivity.Companion.start(MyFragment.this.requireActivity());
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(viewFindViewById2, new OpenGasPrice());
                }
            }
            View view10 = getView();
            if (view10 != null) {
                View findViewById8 = view10.findViewById(R.id.gasWidget);
                if (findViewById8 != null) {
                    final class OpenGasWidget extends Lambda implements Function0 {
                        OpenGasWidget() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            // Widget screen with argument 0; gasWidgetType2 below uses 2.
                            WidgetFragmentActivity.Companion.startActivity(MyFragment.this.requireActivity(), 0);
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById8, new OpenGasWidget());
                }
            }
            View view11 = getView();
            if (view11 != null) {
                View findViewById9 = view11.findViewById(R.id.gasWidgetType2);
                if (findViewById9 != null) {
                    final class OpenGasWidgetType2 extends Lambda implements Function0 {
                        OpenGasWidgetType2() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            WidgetFragmentActivity.Companion.startActivity(MyFragment.this.requireActivity(), 2);
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById9, new OpenGasWidgetType2());
                }
            }
            View view12 = getView();
            if (view12 != null) {
                View findViewById10 = view12.findViewById(R.id.gasPolicy);
                if (findViewById10 != null) {
                    final class OpenGasPolicy extends Lambda implements Function0 {
                        OpenGasPolicy() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            // Same policy URL extra as the tools-mode policy entry.
                            Intent intent = new Intent(MyFragment.this.requireActivity(), WebViewActivity.class);
                            intent.putExtra("url", KoinPropertyUtilsKt.getPolicyUrl());
                            MyFragment.this.startActivity(intent);
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById10, new OpenGasPolicy());
                }
            }
            View view13 = getView();
            if (view13 != null) {
                View findViewById11 = view13.findViewById(R.id.gasService);
                if (findViewById11 != null) {
                    final class OpenGasService extends Lambda implements Function0 {
                        OpenGasService() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            Intent intent = new Intent(MyFragment.this.requireActivity(), WebViewActivity.class);
                            intent.putExtra("url", KoinPropertyUtilsKt.getServiceUrl());
                            MyFragment.this.startActivity(intent);
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById11, new OpenGasService());
                }
            }
            View view14 = getView();
            if (view14 != null) {
                View findViewById12 = view14.findViewById(R.id.gasFeedback);
                if (findViewById12 != null) {
                    final class OpenGasFeedback extends Lambda implements Function0 {
                        OpenGasFeedback() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            MyFragment.this.startActivity(new Intent(MyFragment.this.requireActivity(), FeedbackActivity.class));
                            return Unit.INSTANCE;
                        }
                    }
                    ClickUtil.onClick(findViewById12, new OpenGasFeedback());
                }
            }
        } else if (FeatureFlags.isCountdownMode()) {
            // Countdown mode puts a CountdownFragment in countdownContainer through the child
            // manager, so it follows this fragment's lifecycle. replace removes any fragment
            // already in that container, and commit schedules the transaction rather than running
            // it straight away.
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.countdownContainer, CountdownFragment.Companion.newInstance()).commit();
        } else {
            RecyclerView recyclerView = mDataBinding.rvItems;
            // With nested scrolling disabled, the RecyclerView does not send nested scroll events
            // to a scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            // The divider builder is given DimenUtils.dp(10) and a transparent colour before build.
            RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DimenUtils.dp(10)).color(Color.TRANSPARENT).build();
            // Adds a transparent 10dp gap between rows; nothing is drawn, only spacing.
            recyclerView.addItemDecoration(itemDecoration);
            // Attaches the lazy adapter; rows arrive later through the item-list observer.
            recyclerView.setAdapter(getAdapter());
        }
    }

    @Override
    public void lazyLoadData() {
        // Tools mode shows fixed shortcuts, so it skips the item-list request. Every other mode
        // requests the list, whether or not it shows the RecyclerView.
        if (FeatureFlags.isToolsMode()) {
            return;
        }
        getMViewModel().doGetItemList();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which loadAd and removeAllViews need because both
     * touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAdSwitchEvent(AdSwitchEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.isOpen()) {
            loadAd();
        } else {
            // Closing removes the rendered ad views but keeps adContent's visibility. The
            // now-empty container then passes loadAd's child-count check when ads are turned back
            // on.
            getMDataBinding().adContent.removeAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so the fragment keeps no ad binding once its view is gone, and a
        // rebuilt view starts with null.
        this.adBinding = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(MainEvent event) {
        // Only checks that the event is not null; nothing else is done with it.
        Intrinsics.checkNotNullParameter(event, "event");
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the return from the login screen, so the header follows
        // the current login state.
        super.onResume();
        LogUtil.INSTANCE.d("主页", "进入我的页面");
        FragmentMyBinding mDataBinding = getMDataBinding();
        if (UserInfoManager.INSTANCE.isLogin()) {
            // When logged in, asks the view model for the profile and the combo list; the header
            // changes once the profile observer fires.
            getMViewModel().doGetUserProfile();
            getMViewModel().doGetComboList();
        } else {
            // When logged out, resets the header by hand: the VIP flag is hidden, the nickname
            // shows placeholder text, and the default avatar is loaded from its resource id.
            getMDataBinding().vipFlag.setVisibility(View.GONE);
            mDataBinding.tvNickName.setText("未登录");
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_default_avatar)).into(mDataBinding.ivAvatar);
        }
    }

    @Override
    public boolean regEvent() {
        return true;
    }

    @Subscribe
    public final void pageSelectEvent(TabSelectedEvent event) {
        // Tracing the ternary: tools or countdown mode gives 3, gas mode gives 1, and all other
        // modes give 2.
        Intrinsics.checkNotNullParameter(event, "event");
        // Page index this fragment occupies in the current app mode
        int myPage = !FeatureFlags.isCountdownMode() && !FeatureFlags.isToolsMode() ? FeatureFlags.isGasMode() ? 1 : 2 : 3;
        // Ads load only when the selected page is this one. For example, gas mode gives index 1,
        // so a TabSelectedEvent with page 2 is ignored.
        if (event.getPage() == myPage) {
            loadAd();
        }
    }

    @Override
    public void onItemClick(MyItemModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // The "com" prefix check is case-sensitive. A matching schema is treated as a fully
        // qualified activity class name. Anything else, for example a web address, is opened in
        // WebViewActivity under the "url" extra.
        if (StringsKt.startsWith(model.getSchema(), "com", false)) {
            // Failures from Class.forName or startActivity are caught, so an unknown
            // class name launches nothing instead of crashing the fragment.
            try {
                startActivity(new Intent(requireActivity(), Class.forName(model.getSchema())));
            } catch (Throwable th) {
            }
        } else {
            Intent intent = new Intent(requireActivity(), WebViewActivity.class);
            intent.putExtra("url", model.getSchema());
            startActivity(intent);
        }
    }

    /**
     * Holder for newInstance. It has a private constructor and is reached through the static
     * factory field.
     */
    public static final class Factory {
        private Factory() {
        }

        public final MyFragment newInstance() {
            // Attaches an empty Bundle, so getArguments on the new fragment returns a bundle
            // rather than null.
            MyFragment fragment = new MyFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
