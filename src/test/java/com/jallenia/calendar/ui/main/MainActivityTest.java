/*
 * Launches MainActivity through the package's launcher intent and checks the bottom tabs: their
 * labels, selection and swipe lock, the interstitial shown on return, and how the tab set changes
 * with the divination config, the channel property and the weather flag. It also covers the double
 * back press to exit, the notification service and the weather tab following the stored area, user
 * refreshes driven by EventBus events, and opening the weather tab from the notification intent.
 * Config singletons changed by a test are reset after it.
 */
package com.jallenia.calendar.ui.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.jallenia.base.config.ProjectConfig;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.base.util.MMKVUtil;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.service.NotificationService;
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment;
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import unnamed.FeatureFlags;
import unnamed.LoginSuccessEvent;
import unnamed.CityChangeEvent;
import unnamed.CityEventType;
import unnamed.EventMessage;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void stopKoin() {
        // ProjectConfig and FeatureFlags keep their values across tests in the same process, so
        // both are reset here before Koin is stopped.
        ProjectConfig.INSTANCE.getConfig().setShowDivination(false);
        FeatureFlags.setWeatherHidden(false);
        GlobalContext.INSTANCE.stopKoin();
    }

    public static ActivityController<MainActivity> launch() {
        // Resolving the launcher intent also checks that the manifest makes MainActivity the entry
        // point. Idling afterwards runs the work the activity posted during setup.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jallenia.calendar");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return c;
    }

    static List<String> titles(MainActivity activity, boolean selectedOnly) {
        LinearLayout tabs = activity.findViewById(R.id.llTabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = tabs.getChildAt(i).findViewById(R.id.tv_tab_title);
            // This reads as !selectedOnly || (title selected && icon selected): when filtering, a
            // tab counts only if both its title and its icon are selected.
            if (!selectedOnly || title.isSelected() && tabs.getChildAt(i).findViewById(R.id.iv_tab_icon).isSelected()) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void tabsSwitchAndHighlight() {
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = c.get();
            ViewPager2 pager = activity.findViewById(R.id.viewPager);
            assertEquals(List.of("首页", "星文", "天气", "个人中心"), titles(activity, false));
            assertEquals(List.of("首页"), titles(activity, true));
            // Paging is only through the tabs, because swiping is disabled.
            assertFalse(pager.isUserInputEnabled());

            ((LinearLayout) activity.findViewById(R.id.llTabs)).getChildAt(3).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(3, pager.getCurrentItem());
            assertEquals(List.of("个人中心"), titles(activity, true));

            // Coming back to a visited tab shows the interstitial once; closing it clears that tab's ad.
            activity.switchTab(0);
            shadowOf(getMainLooper()).idle();
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            ad.dismiss();
            // Tab 3 was also visited, so returning to it shows a second, different interstitial.
            activity.switchTab(3);
            shadowOf(getMainLooper()).idle();
            Dialog other = ShadowDialog.getLatestDialog();
            assertTrue(other != ad && other.isShowing());
            other.dismiss();
            activity.switchTab(0);
            shadowOf(getMainLooper()).idle();
            // Tab 0's ad was already shown and closed, so no new dialog appears and the latest one
            // is still the second interstitial.
            assertTrue(ShadowDialog.getLatestDialog() == other);
        }
    }

    @Test
    public void tabSetsFollowTheConfig() {
        ProjectConfig.INSTANCE.getConfig().setShowDivination(true);
        try (ActivityController<MainActivity> c = launch()) {
            assertEquals(List.of("日历", "黄历", "天气", "我的"), titles(c.get(), false));
        }
        ProjectConfig.INSTANCE.getConfig().setShowDivination(false);
        // With the divination config off again, this channel drops the second tab.
        GlobalContext.INSTANCE.get().setProperty("channel", "huawei");
        try (ActivityController<MainActivity> c = launch()) {
            assertEquals(List.of("首页", "天气", "个人中心"), titles(c.get(), false));
        }
        // The channel goes back to 001 so that only the weather flag differs, and with it set no
        // weather container fragment is created.
        GlobalContext.INSTANCE.get().setProperty("channel", "001");
        FeatureFlags.setWeatherHidden(true);
        try (ActivityController<MainActivity> c = launch()) {
            assertEquals(List.of("首页", "星文", "个人中心"), titles(c.get(), false));
            for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
                assertFalse(f instanceof WeatherContainerFragment);
            }
        }
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() {
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = c.get();
            // The clock is first moved 10 s ahead. The second press comes 2500 ms after the first,
            // more than the 2000 ms window, so it only warns again. The third comes 1500 ms after
            // that, inside the window, so the activity finishes.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
            activity.onBackPressed();
            assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
            ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void notificationServiceWeatherTabAndWeatherForTheSelectedArea() {
        Tests.server();
        // The stored list holds only area 110100, and the selected id 102 is not in it, so no
        // service starts.
        MMKVUtil.INSTANCE.encode("myAddress", "{\"list\":[{\"areaId\":110100,\"areaName\":\"北京\"}]}");
        MMKVUtil.INSTANCE.encode("selectAreaId", 102);
        try (ActivityController<MainActivity> c = launch()) {
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        }
        MMKVUtil.INSTANCE.encode("selectAreaId", 110100);
        // Even with a valid selected area, channel 004 starts no service; only channel 001 does.
        GlobalContext.INSTANCE.get().setProperty("channel", "004");
        try (ActivityController<MainActivity> c = launch()) {
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        }
        GlobalContext.INSTANCE.get().setProperty("channel", "001");
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = c.get();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
            // 3 s later the area's weather goes into the notification.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            NotificationManager manager = activity.getSystemService(NotificationManager.class);
            Tests.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
            Notification weather = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("北京", weather.extras.getString(Notification.EXTRA_TITLE));
            assertTrue(weather.extras.getString(Notification.EXTRA_TEXT).startsWith("26°"));
            assertTrue(shadowOf(weather.contentIntent).getSavedIntent().getBooleanExtra("listen_weather", false));

            // The weather tab hosts that area's weather page.
            activity.switchTab(2);
            // Tab 2 is the weather tab; after idling, its container has its view model and hosts a
            // weather page for the selected area.
            shadowOf(getMainLooper()).idle();
            WeatherContainerFragment tab = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof WeatherContainerFragment) tab = (WeatherContainerFragment) f;
            }
            assertTrue(tab.isViewModelInitialized());
            WeatherFragment page = (WeatherFragment) tab.getChildFragmentManager().findFragmentById(R.id.weatherContainer);
            assertEquals(110100, page.getCurrentAddress().getAreaId());

            // A city chosen on the city screens reaches the weather tab.
            MMKVUtil.INSTANCE.encode("myAddress", "{\"list\":[{\"areaId\":110100,\"areaName\":\"北京\"},{\"areaId\":310100,\"areaName\":\"上海\"}]}");
            MMKVUtil.INSTANCE.encode("selectAreaId", 310100);
            // The refresh event makes the page reread the stored list and selection, so it moves
            // from 110100 to 310100.
            EventBus.getDefault().post(new CityChangeEvent(null, 0, CityEventType.REFRESH, null));
            shadowOf(getMainLooper()).idle();
            assertEquals(310100, page.getCurrentAddress().getAreaId());
        }
        // A fresh service run after the activity has closed reads the same stored selection, so
        // its foreground notification is titled with the new area.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
        assertEquals("上海", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void eventsRefreshTheUserAndSwitchTabs() {
        ApiServer.User user = Tests.loginAs("13800000011");
        try (ActivityController<MainActivity> c = launch()) {
            MainActivity activity = c.get();
            ViewPager2 pager = activity.findViewById(R.id.viewPager);
            activity.switchTab(2);
            user.nickname = "新昵称";
            // The login event refetches the user from the server, which picks up the changed
            // nickname, and switches the pager back to tab 0.
            EventBus.getDefault().post(new LoginSuccessEvent());
            Tests.waitUntil(() -> "新昵称".equals(UserInfoManager.INSTANCE.getNickname()));
            assertEquals(0, pager.getCurrentItem());

            user.nickname = "付款后";
            EventBus.getDefault().post(new EventMessage(3, null, ""));
            // This event also refetches the user, but after a delay, so the looper is advanced
            // before polling for the new nickname.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            Tests.waitUntil(() -> "付款后".equals(UserInfoManager.INSTANCE.getNickname()));
        }
    }

    @Test
    public void weatherNotificationTapOpensTheWeatherTab() {
        for (boolean divination : new boolean[] {false, true}) {
            ProjectConfig.INSTANCE.getConfig().setShowDivination(divination);
            try (ActivityController<MainActivity> c = launch()) {
                // The weather tab has the same label in both tab sets, so a single check covers
                // both configs.
                c.newIntent(new Intent().putExtra("listen_weather", true));
                assertEquals(List.of("天气"), titles(c.get(), true));
            }
        }
    }
}
