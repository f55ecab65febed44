/*
 * Exercises the SMS login screen under Robolectric: sending a code and its countdown, login with a
 * wrong and then the right code, WeChat sign-in through an EventBus event and the button, and the
 * agreement gate with its links and navigation. Helpers fill the two inputs, read which drawable
 * the agreement checkbox shows, and pop the next started activity. Most tests talk to the
 * in-process ApiServer and poll for toasts, because requests complete off the main thread.
 */
package com.jallenia.calendar.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.base.util.KoinPropertyUtilsKt;
import com.jallenia.base.util.MMKVUtil;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.login.activity.PasswordLoginActivity;
import com.jallenia.calendar.ui.login.activity.RegisterActivity;
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.web.WebViewActivity;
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
import unnamed.LoginWeChatEvent;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {
    /**
     * A valid eleven-digit number; the server's issued code for it is looked up by this same
     * value.
     */
    private static final String PHONE = "13900000001";

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Replaces both inputs on every call, so passing an empty code clears any earlier one.
     */
    private static void type(SmsLoginActivity activity, String phone, String code) {
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etCode)).setText(code);
    }

    private static int icon(SmsLoginActivity activity) {
        TextView agreement = activity.findViewById(R.id.tvAgreement);
        // The start compound drawable of the agreement line is the checkbox. Its source resource
        // id is compared against the checked and unchecked drawables.
        return shadowOf(agreement.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    private static Intent nextStarted(SmsLoginActivity activity) {
        // Each call consumes one recorded start, so calls must match the starts in order; it
        // returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sendsTheCodeAndCountsDown() {
        ApiServer server = Tests.server();
        try (ActivityController<SmsLoginActivity> c = Robolectric.buildActivity(SmsLoginActivity.class).setup()) {
            SmsLoginActivity activity = c.get();
            TextView send = activity.findViewById(R.id.tvSendCode);
            type(activity, "12345", "");
            send.performClick();
            // A five-digit number is rejected locally with a toast before any request is made.
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

            // A failed send (no server) leaves the button usable.
            GlobalContext.INSTANCE.get().setProperty("baseUrl", "http://127.0.0.1:1/");
            // Port 1 on the local host refuses connections, so the send fails with the generic
            // error toast and the button stays clickable.
            type(activity, PHONE, "");
            send.performClick();
            Tests.waitUntil(() -> "数据出现点问题".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(send.isClickable());

            // The test server is set up again before the retry, which now succeeds and leaves an
            // issued code for the number.
            Tests.server();
            send.performClick();
            Tests.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(server.smsCode(PHONE) != null);
            // Countdown: 59s right after sending; 30 s later 59 − 30 = 29s; after another 30 s it
            // reaches zero and the original label and clickability return.
            assertEquals("59s", send.getText().toString());
            assertFalse(send.isClickable());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals("29s", send.getText().toString());
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals("获取验证码", send.getText().toString());
            assertTrue(send.isClickable());
        }
    }

    @Test
    public void theRightCodeLogsInAndAWrongOneIsRefused() {
        ApiServer server = Tests.server();
        try (ActivityController<SmsLoginActivity> c = Robolectric.buildActivity(SmsLoginActivity.class).setup()) {
            SmsLoginActivity activity = c.get();
            TextView agreement = activity.findViewById(R.id.tvAgreement);
            assertEquals("我已阅读并同意《用户协议》和《隐私政策》", agreement.getText().toString());
            // The checkbox starts unchecked, and tapping the agreement line toggles it to checked.
            assertEquals(R.drawable.ic_agreement_unchecked, icon(activity));
            agreement.performClick();
            assertEquals(R.drawable.ic_agreement_checked, icon(activity));
            type(activity, PHONE, "");
            activity.findViewById(R.id.tvSendCode).performClick();
            Tests.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
            String code = server.smsCode(PHONE);

            // Whatever code was issued, this picks a different six-digit code: 111111 if the real
            // one is 000000, otherwise 000000. The first attempt therefore always mismatches.
            type(activity, PHONE, code.equals("000000") ? "111111" : "000000");
            activity.findViewById(R.id.btnLogin).performClick();
            Tests.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(UserInfoManager.INSTANCE.isLogin());
            // A refused code neither signs in nor starts any screen.
            assertNull(nextStarted(activity));

            type(activity, PHONE, code);
            activity.findViewById(R.id.btnLogin).performClick();
            Tests.waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(PHONE, UserInfoManager.INSTANCE.getPhone());
            assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void weChatLoginSignsIn() {
        Tests.server();
        try (ActivityController<SmsLoginActivity> c = Robolectric.buildActivity(SmsLoginActivity.class).setup()) {
            SmsLoginActivity activity = c.get();
            activity.findViewById(R.id.tvAgreement).performClick();
            // An empty auth code must not sign in. Idling delivers the event on the main looper
            // before the check.
            EventBus.getDefault().post(new LoginWeChatEvent("")); // no auth code: no sign-in
            shadowOf(getMainLooper()).idle();
            assertFalse(UserInfoManager.INSTANCE.isLogin());

            assertTrue(activity.findViewById(R.id.tvLoginWx).isShown());
            // The button's own flow gets a code and signs in, which also binds WeChat and opens
            // MainActivity.
            activity.findViewById(R.id.tvLoginWx).performClick();
            Tests.waitUntil(() -> UserInfoManager.INSTANCE.isLogin());
            assertTrue(UserInfoManager.INSTANCE.isBindWeChat());
            assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void agreementGateLinksAndNavigation() {
        try (ActivityController<SmsLoginActivity> c = Robolectric.buildActivity(SmsLoginActivity.class).setup()) {
            SmsLoginActivity activity = c.get();
            // With the agreement unticked and no privacy flag stored, login only shows a toast and
            // opens no dialog.
            activity.findViewById(R.id.btnLogin).performClick();
            assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());

            // Once the privacy policy was accepted, the confirm dialog asks instead; confirming agrees.
            MMKVUtil.INSTANCE.encode("privacyAgreed", true);
            activity.findViewById(R.id.tvLoginWx).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            ask.findViewById(R.id.stv_confirm).performClick();
            assertFalse(ask.isShowing());
            // Confirming ticks the agreement, so login now gets past the gate and stops at phone
            // validation instead.
            assertEquals(R.drawable.ic_agreement_checked, icon(activity));
            activity.findViewById(R.id.btnLogin).performClick();
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

            TextView agreement = activity.findViewById(R.id.tvAgreement);
            Spanned text = (Spanned) agreement.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            // The two links are in text order, service agreement first and then privacy policy,
            // and each opens WebViewActivity with its URL from Koin properties.
            assertEquals(2, links.length);
            int linkColour = ContextCompat.getColor(activity, R.color.agreement_link);
            assertEquals(linkColour, text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor());
            links[0].onClick(agreement);
            Intent page = nextStarted(activity);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(KoinPropertyUtilsKt.getServiceUrl(), page.getStringExtra("url"));
            links[1].onClick(agreement);
            assertEquals(KoinPropertyUtilsKt.getPolicyUrl(), nextStarted(activity).getStringExtra("url"));

            activity.findViewById(R.id.tvRegister).performClick();
            Intent register = nextStarted(activity);
            assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
            // The flags must equal exactly single-top plus clear-top, with no other bits set.
            assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, register.getFlags());
            activity.findViewById(R.id.tvPasswordLogin).performClick();
            assertEquals(PasswordLoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
