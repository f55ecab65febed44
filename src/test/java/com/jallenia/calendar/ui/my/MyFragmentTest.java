/*
 * Robolectric tests for the "my" tab of MainActivity. Each test builds the app through app(),
 * selects the tab with open(), clicks header views, list entries and edition-specific shortcuts,
 * and uses tap() to check which screen each click launches. Login state and membership come from
 * the Tests helpers and the ApiServer user record. The edition is chosen with static FeatureFlags
 * toggles set before app() builds the activity. Those flags and the Koin GlobalContext outlive a
 * single test, so stopKoin() resets them after every test.
 */
package com.jallenia.calendar.ui.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.hncj.android.tools.birth.BirthdayLibActivity;
import com.hncj.android.tools.date.CountdownFragment;
import com.hncj.android.tools.date.DurationCalculationActivity;
import com.hncj.android.tools.widget.today.TodayGasPriceLibActivity;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.base.util.KoinPropertyUtilsKt;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.knowledge.KnowledgeCalendarActivity;
import com.jallenia.calendar.ui.WidgetFragmentActivity;
import com.jallenia.calendar.ui.login.activity.PasswordLoginActivity;
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.my.activity.EditProfileActivity;
import com.jallenia.calendar.ui.my.activity.FeedbackActivity;
import com.jallenia.calendar.ui.my.activity.MoreToolsActivity;
import com.jallenia.calendar.ui.my.activity.SettingActivity;
import com.jallenia.calendar.ui.my.activity.VipActivity;
import com.jallenia.calendar.ui.my.adapter.MyItemModel;
import com.jallenia.calendar.ui.my.fragment.MyFragment;
import com.jallenia.calendar.ui.web.WebViewActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.ApiServer;
import unnamed.AdSwitchEvent;
import unnamed.FeatureFlags;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * This runs even when a test fails midway, so a flag left on by the edition or ad tests cannot
     * change what the next test sees. Koin is stopped last so that the next test can start a new
     * global container.
     */
    @After
    public void stopKoin() {
        FeatureFlags.setToolsMode(false);
        FeatureFlags.setGasMode(false);
        FeatureFlags.setCountdownMode(false);
        FeatureFlags.setWeatherHidden(false);
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Starts the app and selects the "my" tab, the last one. */
    private static MyFragment open(ActivityController<MainActivity> c) {
        MainActivity activity = c.get();
        // The "my" tab is found by position: the index is the child count of llTabs minus one.
        // With four tab views, for example, it switches to index 3.
        activity.switchTab(((ViewGroup) activity.findViewById(R.id.llTabs)).getChildCount() - 1);
        // Idling the main looper lets the fragment work started by switchTab run; without it,
        // MyFragment may not be in the fragment manager yet.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        // Failing here, rather than returning null, keeps the later getView() calls from hiding
        // the cause behind a NullPointerException.
        throw new AssertionError("no my tab");
    }

    private static ActivityController<MainActivity> app() {
        // Tests.server() is called before the activity is built, so it has already run when
        // setup() drives MainActivity through create, start and resume.
        Tests.server();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps the view and gives the class name (and extra) of the screen it opened. */
    private static String tap(MainActivity activity, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // click started, and a click that starts nothing yields null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return null;
        String name = intent.getComponent().getClassName();
        if (intent.hasExtra("url")) return name + " " + intent.getStringExtra("url");
        // If the type extra is present but not an int, getIntExtra falls back to -1, and the
        // result then ends in " -1".
        return intent.hasExtra("type") ? name + " " + intent.getIntExtra("type", -1) : name;
    }

    private static String name(Class<?> c) {
        return c.getName();
    }

    @Test
    public void loggedOutHeader() {
        // No loginAs call comes before this test, so the header is in its logged-out state:
        // placeholder nickname, no VIP flag and a visible VIP button.
        try (ActivityController<MainActivity> c = app()) {
            MainActivity activity = c.get();
            View page = open(c).getView();
            assertEquals("未登录", ((TextView) page.findViewById(R.id.tvNickName)).getText().toString());
            assertEquals(View.GONE, page.findViewById(R.id.vipFlag).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.btnVip).getVisibility());
            // While logged out, the nickname, edit-profile and VIP views all route to the password
            // login screen; the settings button is the one header view checked here that goes
            // elsewhere.
            assertEquals(name(PasswordLoginActivity.class), tap(activity, page.findViewById(R.id.tvNickName)));
            assertEquals(name(PasswordLoginActivity.class), tap(activity, page.findViewById(R.id.btnEditProfile)));
            assertEquals(name(PasswordLoginActivity.class), tap(activity, page.findViewById(R.id.btnVip)));
            assertEquals(name(SettingActivity.class), tap(activity, page.findViewById(R.id.btnSetting)));
        }
    }

    @Test
    public void signsInWithAnSmsCodeFromTheLoggedOutHeader() {
        // The server handle is kept so the test can read back the SMS code it issued and the user
        // record created for the phone number.
        ApiServer server = Tests.server();
        try (ActivityController<MainActivity> c = app()) {
            View page = open(c).getView();
            // Each screen in the chain is built from the intent the previous click recorded,
            // because Robolectric records started activities instead of launching them.
            page.findViewById(R.id.tvNickName).performClick();
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            PasswordLoginActivity password = Robolectric.buildActivity(PasswordLoginActivity.class, next).setup().get();
            password.findViewById(R.id.tvSmsLogin).performClick();
            next = shadowOf(password).getNextStartedActivity();
            // The equality compares the whole flag word, so the SMS screen must be started with
            // SINGLE_TOP and CLEAR_TOP and no other flag.
            assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
            try (ActivityController<SmsLoginActivity> s = Robolectric.buildActivity(SmsLoginActivity.class, next).setup()) {
                SmsLoginActivity sms = s.get();
                sms.findViewById(R.id.tvAgreement).performClick();
                ((EditText) sms.findViewById(R.id.etPhone)).setText("13600000002");
                sms.findViewById(R.id.tvSendCode).performClick();
                // The code arrives asynchronously, so the test polls the server until it holds a
                // code for the number and then types that same code.
                Tests.waitUntil(() -> server.smsCode("13600000002") != null);
                ((EditText) sms.findViewById(R.id.etCode)).setText(server.smsCode("13600000002"));
                sms.findViewById(R.id.btnLogin).performClick();
                // The test polls until login completes, and the inner controller closes the SMS
                // screen before the main activity is paused and resumed.
                Tests.waitUntil(() -> UserInfoManager.INSTANCE.isLogin());
            }

            c.pause().resume(); // back on the app: signing in showed the first tab
            TextView nickname = open(c).getView().findViewById(R.id.tvNickName);
            // The nickname text is polled against the server's record for the new user, because
            // the header is not refreshed within the same call that reopens the tab.
            Tests.waitUntil(() -> server.userByPhone("13600000002").nickname.equals(nickname.getText().toString()));
        }
    }

    @Test
    public void loggedInHeaderAndItemList() {
        // loginAs returns the server-side user record, and its fields are changed before app() so
        // the profile the header loads already carries them.
        ApiServer.User user = Tests.loginAs("13600000001");
        user.nickname = "小明";
        // 86_400_000 ms is one day, so membership expires a day from now and stays active for the
        // whole test; this is what makes vipFlag visible.
        user.memberExceedTime = System.currentTimeMillis() + 86_400_000L;
        try (ActivityController<MainActivity> c = app()) {
            MainActivity activity = c.get();
            MyFragment fragment = open(c);
            View page = fragment.getView();
            TextView nickname = page.findViewById(R.id.tvNickName);
            Tests.waitUntil(() -> "小明".equals(nickname.getText().toString()));
            Tests.waitUntil(() -> page.findViewById(R.id.vipFlag).getVisibility() == View.VISIBLE);
            // Once logged in, tapping the nickname starts nothing, so tap returns null.
            assertNull(tap(activity, nickname));
            assertEquals(name(EditProfileActivity.class), tap(activity, page.findViewById(R.id.btnEditProfile)));
            assertEquals(name(VipActivity.class), tap(activity, page.findViewById(R.id.btnVip)));

            RecyclerView items = page.findViewById(R.id.rvItems);
            // The list fills asynchronously and is expected to hold exactly one group, whose
            // llEntries child holds the individual entries.
            Tests.waitUntil(() -> items.getChildCount() == 1);
            ViewGroup entries = items.getChildAt(0).findViewById(R.id.llEntries);
            assertEquals("常用工具", ((TextView) items.getChildAt(0).findViewById(R.id.tvGroupTitle)).getText().toString());
            // Entries are addressed by index inside llEntries: index 0 opens
            // KnowledgeCalendarActivity and index 2 opens the bundled help page in
            // WebViewActivity. Index 1 is not checked.
            assertEquals(name(KnowledgeCalendarActivity.class), tap(activity, entries.getChildAt(0)));
            assertEquals(name(WebViewActivity.class) + " file:///android_asset/help.html", tap(activity, entries.getChildAt(2)));
            assertEquals(name(MoreToolsActivity.class), tap(activity, items.getChildAt(0).findViewById(R.id.tvMoreTools)));
            // An item whose target class cannot be found must start nothing and must not throw,
            // since the test goes straight on to the assertion.
            fragment.onItemClick(new MyItemModel("坏的", "com.example.Missing"));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void eachEditionOpensItsEntries() {
        // Three launches check three editions in turn. Each flag is switched off before the next
        // is switched on, so only one edition is active per launch.
        FeatureFlags.setToolsMode(true);
        try (ActivityController<MainActivity> c = app()) {
            MainActivity activity = c.get();
            MyFragment fragment = open(c);
            View page = fragment.getView();
            // isShown needs the view and all its ancestors to be visible, so this confirms that
            // the tools layout is on screen and the gas layout is not.
            assertTrue(page.findViewById(R.id.toolsBirthday).isShown() && !page.findViewById(R.id.gasPrice).isShown());
            assertEquals(name(BirthdayLibActivity.class), tap(activity, page.findViewById(R.id.toolsBirthday)));
            assertEquals(name(WidgetFragmentActivity.class) + " 1", tap(activity, page.findViewById(R.id.toolsWidget)));
            assertEquals(name(DurationCalculationActivity.class) + " 1", tap(activity, page.findViewById(R.id.toolsDuration)));
            assertEquals(name(FeedbackActivity.class), tap(activity, page.findViewById(R.id.toolsFeedback)));
            assertEquals(name(WebViewActivity.class) + " " + KoinPropertyUtilsKt.getPolicyUrl(), tap(activity, page.findViewById(R.id.toolsPolicy)));
            assertEquals(name(WebViewActivity.class) + " " + KoinPropertyUtilsKt.getServiceUrl(), tap(activity, page.findViewById(R.id.toolsService)));
            assertEquals(name(SettingActivity.class), tap(activity, page.findViewById(R.id.toolsSetting)));
            // In the tools edition the fragment never fills the item list, so its LiveData stays
            // null.
            assertNull(fragment.getMViewModel().getItemListLiveDate().getValue());
        }
        FeatureFlags.setToolsMode(false);
        FeatureFlags.setGasMode(true);
        GlobalContext.INSTANCE.get().setProperty("channel", "002");
        try (ActivityController<MainActivity> c = app()) {
            MainActivity activity = c.get();
            View page = open(c).getView();
            assertEquals(name(TodayGasPriceLibActivity.class), tap(activity, page.findViewById(R.id.gasPrice)));
            // performClick fires the click listener whatever the visibility, so the hidden
            // gasWidget still has its route checked on the next line.
            assertEquals(View.GONE, page.findViewById(R.id.gasWidget).getVisibility());
            assertEquals(name(WidgetFragmentActivity.class) + " 0", tap(activity, page.findViewById(R.id.gasWidget)));
            assertEquals(name(WidgetFragmentActivity.class) + " 2", tap(activity, page.findViewById(R.id.gasWidgetType2)));
            assertEquals(name(WebViewActivity.class) + " " + KoinPropertyUtilsKt.getPolicyUrl(), tap(activity, page.findViewById(R.id.gasPolicy)));
            assertEquals(name(WebViewActivity.class) + " " + KoinPropertyUtilsKt.getServiceUrl(), tap(activity, page.findViewById(R.id.gasService)));
            assertEquals(name(FeedbackActivity.class), tap(activity, page.findViewById(R.id.gasFeedback)));
        }
        FeatureFlags.setGasMode(false);
        FeatureFlags.setCountdownMode(true);
        try (ActivityController<MainActivity> c = app()) {
            MyFragment fragment = open(c);
            // In the countdown edition the fragment hosts a CountdownFragment in
            // countdownContainer through its child fragment manager.
            assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.countdownContainer) instanceof CountdownFragment);
        }
    }

    @Test
    public void adsFollowTheSwitchAndTheTab() {
        FeatureFlags.setWeatherHidden(true);
        try (ActivityController<MainActivity> c = app()) {
            ViewGroup ad = open(c).getView().findViewById(R.id.adContent);
            assertEquals(1, ad.getChildCount());
            // Idling after posting lets any main-thread handling of the event finish before the
            // child count is checked.
            EventBus.getDefault().post(new AdSwitchEvent(false));
            shadowOf(getMainLooper()).idle();
            assertEquals(0, ad.getChildCount());
            EventBus.getDefault().post(new AdSwitchEvent(true));
            // Posting true twice still leaves one child, so a repeated switch-on does not add a
            // second ad view.
            EventBus.getDefault().post(new AdSwitchEvent(true));
            shadowOf(getMainLooper()).idle();
            assertEquals(1, ad.getChildCount());
        }
    }
}
