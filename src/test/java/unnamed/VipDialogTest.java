/*
 * Opens the VIP sheet through VipDialogLauncher over RealNameActivity against the server from
 * Tests, then plays two paths. A logged-out user signs in from the sheet, which then places an
 * order. A logged-in user picks a package, pays and becomes a member. The payment result arrives
 * as an EventBus message. Koin is stopped after each test.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.my.VipActivityTest;
import com.jallenia.calendar.ui.my.activity.RealNameActivity;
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

@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Opens the sheet over a screen and waits for its packages. */
    private static Dialog open(RealNameActivity host) {
        new VipDialog.VipDialogLauncher(host).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Packages load asynchronously, so the sheet is returned only once the combo list holds
        // items.
        Tests.waitUntil(() -> ((RecyclerView) dialog.findViewById(R.id.rvCombo)).getAdapter().getItemCount() > 0);
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Sends WeChat's "paid" and lets the one-second wait before the member check pass. */
    private static void wechatPaid() {
        EventBus.getDefault().post(new EventMessage(3, null, ""));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loggedOutSheetSignsInWithWechatThenOrders() {
        ApiServer server = Tests.server();
        VipActivityTest.Refreshes refreshes = new VipActivityTest.Refreshes();
        // This subscriber captures refresh events; it is unregistered in finally so later tests'
        // posts never reach it.
        EventBus.getDefault().register(refreshes);
        try (ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class).setup()) {
            Dialog dialog = open(c.get());
            assertEquals(5, ((RecyclerView) dialog.findViewById(R.id.rvCombo)).getAdapter().getItemCount());
            // Before sign-in, the pay text is filled with the price and a struck-through original
            // but kept invisible, with the login button in its place and no discount line.
            assertEquals("立即开通   ¥18   30", text(dialog, R.id.btPay));
            Spanned pay = (Spanned) ((TextView) dialog.findViewById(R.id.btPay)).getText();
            // The strikethrough span starts at the original price, so the text from its start to
            // the end is "30".
            assertEquals("30", pay.subSequence(pay.getSpanStart(pay.getSpans(0, pay.length(), StrikethroughSpan.class)[0]), pay.length()).toString());
            assertEquals(View.GONE, dialog.findViewById(R.id.tvDiscount).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.btLogin).getVisibility());
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btPay).getVisibility());
            Spanned agreement = (Spanned) ((TextView) dialog.findViewById(R.id.oSIKOL)).getText();
            assertEquals(1, agreement.getSpans(0, agreement.length(), ClickableSpan.class).length);

            dialog.findViewById(R.id.btLogin).performClick(); // the sign-in stand-in answers at once
            // Sign-in finishes asynchronously; the wait covers both the login flag and the first
            // refresh event, whose type must be 5.
            Tests.waitUntil(() -> UserInfoManager.INSTANCE.isLogin() && !refreshes.got.isEmpty());
            assertEquals(5, refreshes.got.get(0).getType());
            // The signed-in user is found on the server by the code formed from "wx-" and the
            // device id.
            ApiServer.User user = server.users.values().stream()
                    .filter(u -> u.wechatCode.equals("wx-" + UserInfoManager.INSTANCE.getDeviceId())).findFirst().get();
            Tests.waitUntil(() -> VipApi.orders(user).size() == 1); // a non-member goes on to pay
            // The order is placed with pay type "wechat", and the pay button is now shown.
            assertEquals("wechat", VipApi.orders(user).get(0).payType);
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.btPay).getVisibility());

            wechatPaid();
            // Since the order was never marked paid, the paid message only closes the sheet with a
            // delay toast and leaves the user without membership.
            Tests.waitUntil(() -> "支付可能稍有延迟，请稍后查询".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(dialog.isShowing());
            assertFalse(user.isMember());

            Dialog again = open(c.get());
            again.findViewById(R.id.tvTempAd).performClick(); // the ad stand-in completes at once
            assertFalse(again.isShowing());
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    @Test
    public void memberPathAfterTheOrderIsMarkedPaid() {
        ApiServer.User user = Tests.loginAs("13800000095");
        try (ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class).setup()) {
            Dialog dialog = open(c.get());
            // A signed-in user sees the discount line at once; tapping the second package updates
            // both the discount and the pay text.
            assertEquals("已优惠12元", text(dialog, R.id.tvDiscount));
            RecyclerView combos = dialog.findViewById(R.id.rvCombo);
            // Measuring and laying out the list creates view holders, so position 1 can be
            // clicked.
            combos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            combos.layout(0, 0, 1080, combos.getMeasuredHeight());
            combos.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("已优惠45元", text(dialog, R.id.tvDiscount));
            assertEquals("立即开通   ¥45   90", text(dialog, R.id.btPay));

            dialog.findViewById(R.id.btPay).performClick();
            Tests.waitUntil(() -> VipApi.orders(user).size() == 1);
            // The order is marked paid on the server before the message is sent, so the follow-up
            // check finds membership, closes the sheet and shows a notice dialog.
            VipApi.markPaid(user, VipApi.orders(user).get(0));
            wechatPaid();
            Tests.waitUntil(() -> !dialog.isShowing());
            assertEquals("免广告会员使用权", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice)).getText().toString());
            assertTrue(UserInfoManager.INSTANCE.isMember());
        }
    }
}
