/*
 * Robolectric tests that drive VipActivity, the membership purchase screen, through listing plans
 * and pay methods, placing orders, payment results, the logged-out state and an unreachable
 * server. Each test logs in or starts the server through Tests and installs both pay apps where
 * pay methods matter. It then opens the activity with openLoaded, which returns only once the plan
 * list has items. Payment results reach the screen in two ways: weChatAnswersPay replays WeChat's
 * reply through WXPayEntryActivity, and a ZfbPayEvent is posted on the default EventBus. Koin's
 * global context is stopped after each test so the next test starts its own.
 */
package com.jallenia.calendar.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.my.activity.VipActivity;
import com.jallenia.calendar.ui.my.adapter.VipComboAdapter;
import com.jallenia.calendar.ui.my.adapter.VipPayAdapter;
import com.jallenia.calendar.ui.web.WebViewActivity;
import com.jallenia.calendar.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.VipApi;
import unnamed.RefreshEvent;
import unnamed.ZfbPayEvent;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    @After
    public void stopKoin() {
        // GlobalContext is process-wide, so without this a property set by one test, such as a
        // changed baseUrl, would still be in force in the next.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * EventBus subscriber that keeps every RefreshEvent posted while it is registered; the
     * purchase test counts these to show that a refresh is posted only once the server confirms
     * payment.
     */
    public static class Refreshes {
        public final List<RefreshEvent> got = new ArrayList<>();

        @Subscribe
        public void on(RefreshEvent event) {
            got.add(event);
        }
    }

    /** The WeChat and Alipay apps on the device, so both pay methods are offered. */
    public static void installPayApps() {
        // Registers both packages with Robolectric's package manager, each with a single
        // signature, so that lookups for them find an installed package.
        for (String name : new String[] {"com.eg.android.AlipayGphone", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.signatures = new Signature[] {new Signature("00")};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** WeChat answers a payment as it does on a device: the SDK's channel starts WXPayEntryActivity with the PayResp. */
    private static void weChatAnswersPay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        // The response is written into the bundle the SDK channel carries, so WXPayEntryActivity
        // reads its result from the same fields a reply from the app would fill.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The target is named explicitly as this app's WXPayEntryActivity; send must return true,
        // and Robolectric records the started intent instead of launching it.
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The activity is built by hand from the recorded intent, and the assertion requires
        // WXPayEntryActivity to finish itself once it has handled the response.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    private static String text(VipActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapItem(VipActivity activity, int list, int position) {
        // Measures and lays out the list by hand so findViewHolderForAdapterPosition has a holder
        // for the position; a position that does not fit within 1920 pixels gives null and the
        // click throws NullPointerException.
        RecyclerView view = activity.findViewById(list);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static ActivityController<VipActivity> openLoaded() {
        // setup takes the activity through create, start and resume; the wait on the plan list
        // lets callers read plans without racing the load.
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup();
        Tests.waitUntil(() -> ((RecyclerView) c.get().findViewById(R.id.rvCombo)).getAdapter().getItemCount() > 0);
        return c;
    }

    @Test
    public void listsCombosAndPayMethods() {
        // A fresh phone number gives a user with no membership, so the date line shows the
        // not-yet-a-member text.
        ApiServer.User user = Tests.loginAs("13800000081");
        installPayApps();
        try (ActivityController<VipActivity> c = openLoaded()) {
            VipActivity activity = c.get();
            assertEquals(user.nickname, text(activity, R.id.tvNickname));
            assertEquals("您还不是会员，开通后立享会员权益", text(activity, R.id.tvVipDate));
            VipComboAdapter combos = (VipComboAdapter) ((RecyclerView) activity.findViewById(R.id.rvCombo)).getAdapter();
            assertEquals(4, combos.getItemCount()); // the server's type 5 is not sold here
            assertEquals("季度会员", combos.getData().get(1).getDesc());
            assertEquals("支付   ¥18元，立享特权", text(activity, R.id.tvPay));
            // Tapping plan 1 (the quarterly plan) moves the selection to type 2 and rewrites the
            // pay button from 18 to 45 yuan.
            tapItem(activity, R.id.rvCombo, 1);
            assertEquals("支付   ¥45元，立享特权", text(activity, R.id.tvPay));
            assertEquals(2, combos.getSelectedItem().getType());

            // The pay-method list fills apart from the plans, so it needs its own wait; with both
            // apps installed it lists Alipay at 0 and WeChat at 1.
            Tests.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rvPayType)).getAdapter().getItemCount() == 2);
            VipPayAdapter pays = (VipPayAdapter) ((RecyclerView) activity.findViewById(R.id.rvPayType)).getAdapter();
            assertEquals("支付宝支付", pays.getData().get(0).getName());
            assertEquals("微信支付", pays.getData().get(1).getName());
            tapItem(activity, R.id.rvPayType, 1);
            assertEquals(1, pays.getSelectedItem().getType());
        }
    }

    @Test
    public void purchasesStayUnpaidUntilTheServerHasThePayment() {
        ApiServer.User user = Tests.loginAs("13800000082");
        installPayApps();
        Refreshes refreshes = new Refreshes();
        // Registered before the activity opens and unregistered in finally, so a failed assertion
        // cannot leave the subscriber on the shared default bus.
        EventBus.getDefault().register(refreshes);
        try (ActivityController<VipActivity> c = openLoaded()) {
            VipActivity activity = c.get();
            Tests.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rvPayType)).getAdapter().getItemCount() == 2);
            // The first tap uses the default pay method, Alipay; it leaves an order on the server
            // but ends with the toast saying Alipay could not be reached and the order is unpaid.
            activity.findViewById(R.id.tvPay).performClick();
            Tests.waitUntil(() -> "无法连接支付宝，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
            tapItem(activity, R.id.rvPayType, 1);
            activity.findViewById(R.id.tvPay).performClick();
            // Waiting on the server's order count rather than the UI shows that both taps created
            // orders, in the order alipay then wechat.
            Tests.waitUntil(() -> VipApi.orders(user).size() == 2);
            assertEquals("alipay", VipApi.orders(user).get(0).payType);
            VipApi.Order order = VipApi.orders(user).get(1);
            assertEquals("wechat", order.payType);

            int dialogs = ShadowDialog.getShownDialogs().size();
            weChatAnswersPay(PayResp.ErrCode.ERR_USER_CANCEL);
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // a cancelled payment starts no check
            // ERR_OK only brings the may-be-delayed toast while the server has no payment for the
            // order, so the user stays a non-member and no RefreshEvent is posted.
            weChatAnswersPay(PayResp.ErrCode.ERR_OK);
            Tests.waitUntil(() -> "支付可能稍有延迟，请稍后查询".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(user.isMember());
            assertTrue(refreshes.got.isEmpty());

            // After the order is marked paid, a ZfbPayEvent with 1 runs the check again; this time
            // the dialog shows the combo's notice, the date line updates and exactly one
            // RefreshEvent arrives.
            VipApi.markPaid(user, order);
            EventBus.getDefault().post(new ZfbPayEvent(1));
            Tests.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                    && RealNameActivityTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), order.combo.get("notice")) != null);
            // The expected line is memberExceedTime formatted as yyyy-MM-dd in the CHINA locale,
            // followed by 到期.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(user.memberExceedTime));
            assertEquals(date + "到期", text(activity, R.id.tvVipDate));
            assertEquals(1, refreshes.got.size());
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    @Test
    public void loggedOutUserIsRefusedAndCanReadTheAgreement() {
        // Tests.server without a login leaves the user logged out, yet plans and both pay methods
        // still load; only the pay tap is refused with the please-log-in toast.
        Tests.server();
        installPayApps();
        try (ActivityController<VipActivity> c = openLoaded()) {
            VipActivity activity = c.get();
            assertEquals("立即登录", text(activity, R.id.tvNickname));
            Tests.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rvPayType)).getAdapter().getItemCount() == 2);
            activity.findViewById(R.id.tvPay).performClick();
            Tests.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

            // Calling the first ClickableSpan's onClick opens WebViewActivity with the bundled
            // member.html asset in its url extra.
            TextView agreement = activity.findViewById(R.id.tvAgreement);
            ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("file:///android_asset/member.html", web.getStringExtra("url"));
            // The back icon finishes the activity.
            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void unreachableServerIsReportedAndPayDoesNothing() {
        Tests.server();
        // Port 1 on the loopback address makes every request fail to connect, so the screen shows
        // its data-error toast.
        GlobalContext.INSTANCE.get().setProperty("baseUrl", "http://127.0.0.1:1/");
        try (ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class).setup()) {
            Tests.waitUntil(() -> "数据出现点问题".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("立即登录", text(c.get(), R.id.tvNickname));
            assertEquals("登录可获得更多会员权益", text(c.get(), R.id.tvVipDate));
            // The avatar still gets a drawable after the failure.
            Tests.waitUntil(() -> ((ImageView) c.get().findViewById(R.id.ivAvatar)).getDrawable() != null);
            c.get().findViewById(R.id.tvPay).performClick(); // nothing listed: no combo, no pay method
            // With no combo and no pay method loaded, the pay tap changes nothing and the button
            // text stays empty.
            assertEquals(0, ((RecyclerView) c.get().findViewById(R.id.rvCombo)).getAdapter().getItemCount());
            assertEquals("", text(c.get(), R.id.tvPay));
        }
    }
}
