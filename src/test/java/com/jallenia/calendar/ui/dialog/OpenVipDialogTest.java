/*
 * Drives the membership purchase sheet under Robolectric, shown over a RealNameActivity, against
 * the in-process API server. The show helper opens the sheet and waits until both lists have
 * loaded. The tap helper forces a layout pass so list rows exist and can be clicked. The tests
 * check how the combo list reacts to the selected combo and the pay method, how an unagreed and
 * signed-out purchase is routed through agreement and login, and how a payment check waits until
 * the order is paid. Each test leaves Koin, the ad cache and its EventBus subscriber reset for the
 * next one.
 */
package com.jallenia.calendar.ui.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hncj.android.ad.repository.localcache.AdConfigCache;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.databinding.DialogOpenVipBinding;
import com.jallenia.calendar.ui.login.activity.WxLoginActivity;
import com.jallenia.calendar.ui.my.VipActivityTest;
import com.jallenia.calendar.ui.my.activity.RealNameActivity;
import com.jallenia.calendar.ui.my.adapter.VipComboAdapter;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.VipApi;
import unnamed.EventMessage;
import unnamed.VideoUnlockManager;
import unnamed.WechatSdk;
import unnamed.ZfbPayEvent;

@RunWith(RobolectricTestRunner.class)
public class OpenVipDialogTest {
    @After
    public void stopKoin() {
        // The first test saves its own ad config, and overwriting it here keeps that config from
        // reaching later tests. Koin's global context outlives a single test, so it is stopped
        // after every test.
        AdConfigCache.save("", true);
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Shows the sheet over a screen and waits for its combos and pay methods. */
    private static DialogOpenVipBinding show(RealNameActivity host, OpenVipDialog dialog) {
        dialog.show(host.getSupportFragmentManager(), "vip");
        // Both lists fill asynchronously. rvPay's adapter is null-checked before it is counted,
        // and the wait ends only when the combos are non-empty and exactly two pay methods are
        // present.
        Tests.waitUntil(() -> dialog.getView() != null && dialog.getBinding().rvCombo.getAdapter().getItemCount() > 0
                && dialog.getBinding().rvPay.getAdapter() != null && dialog.getBinding().rvPay.getAdapter().getItemCount() == 2);
        return dialog.getBinding();
    }

    private static void tap(RecyclerView list, int position) {
        // Rows exist only after layout, and findViewHolderForAdapterPosition returns null for rows
        // that were never laid out. Measuring at a 1080 px exact width with at most 1920 px of
        // height, then laying out, creates the holders so the click below cannot hit a null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void combosFollowTheSelectionAndThePayMethod() {
        Tests.loginAs("13800000091");
        VipActivityTest.installPayApps();
        // Saves the ad config this test depends on; the after-method overwrites it.
        AdConfigCache.save("ad", false);
        try (ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class).setup()) {
            OpenVipDialog dialog = new OpenVipDialog();
            DialogOpenVipBinding b = show(c.get(), dialog);
            VipComboAdapter combos = (VipComboAdapter) b.rvCombo.getAdapter();
            // Starting state: four combos, pay methods in a two-column grid, the plain buy label,
            // no auto-renew tip, and an agreement line naming only the membership agreement.
            assertEquals(4, combos.getItemCount());
            assertEquals(2, ((GridLayoutManager) b.rvPay.getLayoutManager()).getSpanCount());
            assertEquals("立即购买", b.btnBuy.getText().toString());
            assertEquals(View.GONE, b.tvAutoTip.getVisibility());
            assertEquals("我已阅读并同意《会员服务协议》", b.tvAgreement.getText().toString());

            // Combo 1 starts out locked behind a video. Selecting it clears that flag on the combo
            // and also sets the shared VideoUnlockManager.
            assertTrue(combos.getData().get(1).isVideoUnlock());
            tap(b.rvCombo, 1); // ads on: the reward video (stand-in: watched at once) unlocks it
            assertFalse(combos.getData().get(1).isVideoUnlock());
            assertTrue(VideoUnlockManager.INSTANCE.isUnlocked());

            // Combo 3 renews automatically. Selecting it shows the renewal tip and adds the
            // auto-renewal agreement to the agreement line.
            tap(b.rvCombo, 3);
            assertEquals(View.VISIBLE, b.tvAutoTip.getVisibility());
            assertEquals("到期将以15元自动续费，可随时取消", b.tvAutoTip.getText().toString());
            assertEquals("我已阅读并同意《会员服务协议》和《自动续费协议》", b.tvAgreement.getText().toString());
            tap(b.rvPay, 1); // WeChat: no auto-renewing combo
            // Changing the pay method rebuilds the combo list from 4 entries to 3 and moves the
            // selection to a combo of type 1, so the tip is hidden again.
            assertEquals(3, combos.getItemCount());
            assertEquals(1, combos.selectedItem().getType());
            assertEquals(View.GONE, b.tvAutoTip.getVisibility());

            b.ivClose.performClick();
            // Dismissal is not immediate; 300 ms of main-looper time lets it finish before isAdded
            // is checked.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void buyingAsksForTheAgreementThenSignInThenPays() {
        // Only the server is set up and nobody is signed in, so the purchase has to pass through
        // login.
        Tests.server();
        VipActivityTest.installPayApps();
        try (ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class).setup()) {
            OpenVipDialog dialog = new OpenVipDialog();
            DialogOpenVipBinding b = show(c.get(), dialog);
            b.btnBuy.performClick();
            // Idling commits the child fragment transaction that adds the agreement dialog, so the
            // lookup by tag can find it.
            shadowOf(getMainLooper()).idle();
            VipAgreeDialog agree = (VipAgreeDialog) dialog.getChildFragmentManager().findFragmentByTag("VipAgreeDialog");
            assertEquals("购买前请阅读并同意《会员服务协议》", agree.getBinding().tvContent.getText().toString());
            // Agreeing does not pay at once: with no signed-in user, the next started activity is
            // the WeChat login screen.
            agree.getBinding().tvAgree.performClick();
            Intent login = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(WxLoginActivity.class.getName(), login.getComponent().getClassName());

            // The login screen is built from the exact intent that the sheet started, and then its
            // WeChat button is tapped.
            WxLoginActivity wx = Robolectric.buildActivity(WxLoginActivity.class, login).setup().get();
            wx.findViewById(R.id.tvWxLogin).performClick();
            // After sign-in the purchase continues with the default pay method and ends with the
            // toast awaited here, and the login screen finishes.
            Tests.waitUntil(() -> "无法连接支付宝，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(wx.isFinishing());
            // The new server user is the one whose WeChat code matches the SDK's auth code. Its
            // only order was placed as alipay and left unpaid, so the user is not a member.
            ApiServer.User user = Tests.server().users.values().stream()
                    .filter(u -> u.wechatCode.equals(WechatSdk.Companion.authCode())).findFirst().get();
            assertEquals("alipay", VipApi.orders(user).get(0).payType);
            assertFalse(user.isMember());
        }
    }

    @Test
    public void paymentCheckWaitsForThePaidOrder() {
        ApiServer.User user = Tests.loginAs("13800000093");
        VipActivityTest.installPayApps();
        // Refreshes records the events a successful payment posts. It sits on the process-wide
        // default EventBus, so the finally block unregisters it; otherwise it would keep receiving
        // events in later tests.
        VipActivityTest.Refreshes refreshes = new VipActivityTest.Refreshes();
        EventBus.getDefault().register(refreshes);
        try (ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class).setup()) {
            OpenVipDialog dialog = new OpenVipDialog();
            DialogOpenVipBinding b = show(c.get(), dialog);
            b.tvAgreement.performClick(); // ticks the agreement
            // Pay position 1 is the one the order's payType below confirms as wechat.
            tap(b.rvPay, 1);
            b.btnBuy.performClick();
            Tests.waitUntil(() -> VipApi.orders(user).size() == 1);
            VipApi.Order order = VipApi.orders(user).get(0);
            assertEquals("wechat", order.payType);

            // While the order is still unpaid, this event makes the sheet check it. The only
            // result is the delay toast, with no refresh event.
            EventBus.getDefault().post(new EventMessage(3, null, ""));
            Tests.waitUntil(() -> "支付可能稍有延迟，请稍后查询".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(refreshes.got.isEmpty());

            // Once the server marks the order paid, the next check opens a dialog with the combo's
            // notice text and posts exactly one refresh. It also puts the user's new expiry time
            // into the first combo.
            VipApi.markPaid(user, order);
            EventBus.getDefault().post(new ZfbPayEvent(1));
            Tests.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice) != null);
            assertEquals(order.combo.get("notice"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice)).getText().toString());
            assertEquals(1, refreshes.got.size());
            VipComboAdapter combos = (VipComboAdapter) b.rvCombo.getAdapter();
            Tests.waitUntil(() -> String.valueOf(user.memberExceedTime).equals(combos.getData().get(0).getMemberExceedTime()));
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }
}
