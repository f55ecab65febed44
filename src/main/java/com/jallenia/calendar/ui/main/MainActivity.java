/*
 * Builds the app's main screen: a bottom row of equal-width tabs driving a ViewPager2 whose pages
 * are fragments created once by initTabs from the project config, the channel and the weather
 * flag. Taps and code both go through switchTab. The page-change callback then updates the tab
 * highlight, asks TabSwitchInsertAdViewModel whether to show an interstitial, and posts
 * TabSelectedEvent. loadData refreshes user info for bound accounts. When the selected area id
 * matches the current or a saved address, it starts NotificationService and loads that area's
 * weather 3 seconds later. EventBus handlers refresh user info after a login or a type-3 message,
 * and an intent carrying listen_weather jumps to the weather tab.
 */
package com.jallenia.calendar.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jallenia.base.config.AppInfo;
import com.jallenia.base.config.ProjectConfig;
import com.jallenia.base.data.bean.MyAddressBean;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.base.util.ToastUtil;
import com.jallenia.base.util.UserTimeUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityMainBinding;
import com.jallenia.calendar.service.NotificationService;
import com.jallenia.calendar.ui.almanac.fragment.AlmanacFragment;
import com.jallenia.calendar.ui.calendar.fragment.CalendarFragment;
import com.jallenia.calendar.ui.my.fragment.MyFragment;
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment;
import com.hncj.android.tools.widget.article.ArticleFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Lambda;
import unnamed.TabSelectedEvent;
import unnamed.FeatureFlags;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppCleaner;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.InsertAdManager;
import kotlin.jvm.functions.Function0;
import unnamed.AddressStore;
import kotlin.LazyKt;
import unnamed.LoginSuccessEvent;
import kotlin.Unit;
import unnamed.EventMessage;
import unnamed.ForegroundTracker;

public final class MainActivity extends AdBaseActivity<MainViewModel, ActivityMainBinding> {

    public static final class Companion {
        private Companion() {}
    }

    public static final Companion companion = new Companion();

    /**
     * Parallel lists: title i labels the tab whose page is fragment i. Both start empty and are
     * replaced by initTabs. Their sizes must match, since createTabView reads titles by the
     * fragment count.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private Dialog loadingDialog;
    /**
     * Time of the last back press that showed the exit toast, in SystemClock.elapsedRealtime
     * milliseconds. It is 0 until the first press.
     */
    private long lastBackPressTime;
    /**
     * Built on the first getValue with no locking (LazyThreadSafetyMode.NONE), so it is read on
     * one thread only. ViewModelInitializer gets no qualifier, extras producer or parameters.
     */
    private final Lazy<TabSwitchInsertAdViewModel> tabSwitchViewModelLazy =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null, null));

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initVar() {
        enableImmersive(true);
        UserTimeUtil.INSTANCE.setInstallTime();
    }

    @Override
    protected void initDataObserver() {
    }

    @Override
    protected void initView() {
        // initTabs must fill both lists first, because the tab views, offscreen limit and adapter
        // below all take their sizes.
        initTabs();
        int count = tabFragments.size();
        for (int i = 0; i < count; i++) {
            LinearLayout tabHost = getMDataBinding().llTabs;
            tabHost.addView(createTabView(i));
        }
        if (!tabFragments.isEmpty()) {
            // With the limit equal to the tab count, every page stays in range of the current one,
            // so each created fragment is kept rather than rebuilt on return.
            getMDataBinding().viewPager.setOffscreenPageLimit(tabFragments.size());
        }

        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return tabFragments.size();
            }

            @Override
            public Fragment createFragment(int position) {
                // Hands back the instance prebuilt in initTabs for this position instead of
                // creating a new fragment.
                return tabFragments.get(position);
            }
        };

        getMDataBinding().viewPager.setAdapter(adapter);
        // Swiping is turned off, so pages change only through setCurrentItem, meaning through
        // switchTab.
        getMDataBinding().viewPager.setUserInputEnabled(false);
        getMDataBinding().viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // This also fires when switchTab changes the item, so programmatic switches run
                // the ad check and post TabSelectedEvent as well.
                updateTabSelection(position);
                showTabSwitchAd(position);
                EventBus.getDefault().post(new TabSelectedEvent(position));
            }
        });

        // The pager's current item is still 0, so switchTab returns early here; tab 0 already
        // looks selected because createTabView marked it.
        switchTab(0);
    }

    @Override
    protected void loadData() {
        UserInfoManager userInfoManager = UserInfoManager.INSTANCE;
        // User info is refreshed only when at least one of the two binding checks passes.
        if (userInfoManager.isBindMobile() || userInfoManager.isBindWeChat()) {
            getMViewModel().refreshUserInfo();
        }

        AddressStore addressStore = AddressStore.INSTANCE;
        List addressList = addressStore.getAddressList();
        MyAddressBean.ItemAddressBean currentAddress = addressStore.getCurrentAddress();
        int selectAreaId = addressStore.getSelectedAreaId();
        // Skipped when the selected id is 0, or when there is no saved address and the current
        // address has an empty area name.
        if (selectAreaId != 0 &&
                (addressList.size() != 0 || currentAddress.getAreaName().length() > 0)) {
            // Example: with selected id 101 and current area 55, the saved list is searched. If an
            // item has id 101, the service starts and weather for 101 loads 3000 ms later; if no
            // item matches, nothing happens. With current area 101, the else branch does the same
            // without searching.
            if (currentAddress.getAreaId() != selectAreaId) {
                Iterator iterator = addressList.iterator();
                while (iterator.hasNext()) {
                    MyAddressBean.ItemAddressBean item = (MyAddressBean.ItemAddressBean)iterator.next();
                    if (item.getAreaId() == selectAreaId) {
                        startNotificationService();
                        // postDelayed on the pager's handler runs the weather load on the main
                        // thread 3000 ms later.
                        getMDataBinding().viewPager.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                loadAreaWeatherNow(MainActivity.this, selectAreaId);
                            }
                        }, 3000L);
                        // Stopping at the first match starts the service and posts the load only
                        // once.
                        break;
                    }
                }
            } else {
                startNotificationService();
                getMDataBinding().viewPager.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        loadAreaWeather(MainActivity.this, selectAreaId);
                    }
                }, 3000L);
            }
        }
    }

    // The weather tab is left out whenever FeatureFlags.isWeatherHidden() is true.
    private void initTabs() {
        // With divination shown, the pages are calendar, almanac, weather and my. Otherwise the
        // channel check below picks between two sets, only one of which has the article page. Each
        // choice drops the weather page and its title together, so the two lists stay the same
        // length.
        if (ProjectConfig.INSTANCE.getConfig().isShowDivination()) {
            tabTitles = FeatureFlags.isWeatherHidden() ?
                    CollectionsKt.arrayListOf("日历", "黄历", "我的") :
                    CollectionsKt.arrayListOf("日历", "黄历", "天气", "我的");
            tabFragments = FeatureFlags.isWeatherHidden() ?
                    CollectionsKt.arrayListOf(
                            CalendarFragment.Companion.newInstance(),
                            AlmanacFragment.Companion.newInstance(),
                            MyFragment.factory.newInstance()
                    ) :
                    CollectionsKt.arrayListOf(
                            CalendarFragment.Companion.newInstance(),
                            AlmanacFragment.Companion.newInstance(),
                            WeatherContainerFragment.Companion.newInstance(),
                            MyFragment.factory.newInstance()
                    );
        } else {
            if (AppInfo.INSTANCE.isHuaweiChannel()) {
                tabTitles = FeatureFlags.isWeatherHidden() ?
                        CollectionsKt.arrayListOf("首页", "个人中心") :
                        CollectionsKt.arrayListOf("首页", "天气", "个人中心");
                tabFragments = FeatureFlags.isWeatherHidden() ?
                        CollectionsKt.arrayListOf(
                                CalendarFragment.Companion.newInstance(),
                                MyFragment.factory.newInstance()
                        ) :
                        CollectionsKt.arrayListOf(
                                CalendarFragment.Companion.newInstance(),
                                WeatherContainerFragment.Companion.newInstance(),
                                MyFragment.factory.newInstance()
                        );
            } else {
                tabTitles = FeatureFlags.isWeatherHidden() ?
                        CollectionsKt.arrayListOf("首页", "星文", "个人中心") :
                        CollectionsKt.arrayListOf("首页", "星文", "天气", "个人中心");
                tabFragments = FeatureFlags.isWeatherHidden() ?
                        CollectionsKt.arrayListOf(
                                CalendarFragment.Companion.newInstance(),
                                ArticleFragment.Companion.newInstance(),
                                MyFragment.factory.newInstance()
                        ) :
                        CollectionsKt.arrayListOf(
                                CalendarFragment.Companion.newInstance(),
                                ArticleFragment.Companion.newInstance(),
                                WeatherContainerFragment.Companion.newInstance(),
                                MyFragment.factory.newInstance()
                        );
            }
        }
    }

    /**
     * Click handler for a tab view: the clicked view is unused and only the index captured when
     * the view was built matters.
     */
    private static final void onTabClick(MainActivity activity, int index, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.switchTab(index);
    }

    private View createTabView(int index) {
        // Inflating with a null parent discards the item root's layout parameters, which is why
        // new ones are set below.
        View view = getLayoutInflater().inflate(R.layout.item_main_tab, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        ImageView imageView = view.findViewById(R.id.iv_tab_icon);
        TextView textView = view.findViewById(R.id.tv_tab_title);
        imageView.setImageResource(R.drawable.ic_tab_selector);
        textView.setText(tabTitles.get(index));
        // Only tab 0 starts highlighted, matching the pager's initial item.
        if (index == 0) {
            imageView.setSelected(true);
            textView.setSelected(true);
        }
        // Width 0 with weight 1 gives every tab an equal share.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onTabClick(MainActivity.this, index, view);
            }
        });
        return view;
    }

    public final void switchTab(int position) {
        // Reselecting the tab that is already current does nothing.
        if (position == getMDataBinding().viewPager.getCurrentItem()) {
            return;
        }
        // Passing false skips the scroll animation; the change still reaches onPageSelected.
        getMDataBinding().viewPager.setCurrentItem(position, false);
        updateTabSelection(position);
    }

    private void updateTabSelection(int index) {
        int count = tabFragments.size();
        for (int i = 0; i < count; i++) {
            // Relies on child i of llTabs being the view createTabView built for index i, as
            // initView adds them in order.
            TextView textView = getMDataBinding().llTabs.getChildAt(i).findViewById(R.id.tv_tab_title);
            ImageView imageView = getMDataBinding().llTabs.getChildAt(i).findViewById(R.id.iv_tab_icon);
            if (i == index) {
                textView.setSelected(true);
                imageView.setSelected(true);
            } else {
                textView.setSelected(false);
                imageView.setSelected(false);
            }
        }
    }

    private final TabSwitchInsertAdViewModel getTabSwitchViewModel() {
        return tabSwitchViewModelLazy.getValue();
    }

    private final void showTabSwitchAd(int position) {
        // The selection is recorded before the check, so shouldShowInsertAd sees this switch.
        getTabSwitchViewModel().recordTabSelected(position);
        if (getTabSwitchViewModel().shouldShowInsertAd(position)) {
            final class TabSwitchAdAction extends Lambda implements Function0 {
                TabSwitchAdAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Runs when InsertAdManager invokes the callback, setting this tab's ad state
                    // to false.
                    getTabSwitchViewModel().updateTabAdState(position, false);
                    return Unit.INSTANCE;
                }
            }
            // The interstitial's other options keep their defaults.
            InsertAdManager.INSTANCE.showInsertAd(this, new TabSwitchAdAction());
        }
    }

    /**
     * This helper and loadAreaWeather both ask the view model to load weather for the given area
     * id.
     */
    private static final void loadAreaWeatherNow(MainActivity activity, int selectAreaId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getMViewModel().loadWeather(selectAreaId);
    }

    private static final void loadAreaWeather(MainActivity activity, int selectAreaId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getMViewModel().loadWeather(selectAreaId);
    }

    @Override
    protected void loadInsert() {
    }

    @Override
    public boolean isAdEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ForegroundTracker is told every time this screen comes back to the front.
        ForegroundTracker.INSTANCE.onResume();
    }

    @Override
    public void onBackPressed() {
        long now = SystemClock.elapsedRealtime();
        // Example: a press at 10,000 ms shows the toast and stores 10,000. Another press at 11,500
        // ms gives a gap of 1,500, which is not over 2,000, so the activity finishes. A press at
        // 12,500 ms instead would show the toast again.
        if (now - lastBackPressTime > 2000L) {
            lastBackPressTime = now;
            ToastUtil.INSTANCE.showShort("再按一次退出应用");
        } else {
            finish();
        }
    }

    @Override
    public boolean regEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPaySuccessEvent(EventMessage event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only messages of type 3 trigger a refresh, posted 500 ms later on the decor view's
        // handler.
        if (event.getType() == 3) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    refreshAfterPay(MainActivity.this);
                }
            }, 500L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginSuccessEvent(LoginSuccessEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        getMViewModel().refreshUserInfo();
        // After a login, the first tab is shown unless it is already current.
        switchTab(0);
    }

    private static final void refreshAfterPay(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.getMViewModel().refreshUserInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The loop only refreshes the first WeatherContainerFragment and skips it if its view
        // model isn't ready; it then switches to the tab where that fragment sits.
        if (intent != null && intent.getBooleanExtra("listen_weather", false)) {
            int count = tabFragments.size();
            for (int i = 0; i < count; i++) {
                Object fragment = tabFragments.get(i);
                if (fragment instanceof WeatherContainerFragment) {
                    WeatherContainerFragment weatherFragment = (WeatherContainerFragment) fragment;
                    if (weatherFragment.isViewModelInitialized()) {
                        weatherFragment.refreshWeather();
                    }
                    // The tab moves to the weather page whether or not the refresh ran.
                    switchTab(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppCleaner.INSTANCE.release();
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            // A dialog still showing when its activity is destroyed would leak its window, so it
            // is dismissed and the reference cleared.
            dialog.dismiss();
        }
        loadingDialog = null;
    }

    private void startNotificationService() {
        // For channel "004" the notification service is never started.
        if (Intrinsics.areEqual(AppInfo.INSTANCE.getChannel(), "004")) {
            return;
        }
        Intent intent = new Intent(getActivityContext(), NotificationService.class);
        // From API 26 a service is started with startForegroundService, and the service must then
        // call startForeground soon after it starts; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
}
