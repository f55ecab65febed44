/*
 * Builds each dialog from DialogFactory over a live RealNameActivity and drives its views by
 * click. It checks texts, window layout, visibility timing, and which callbacks ran in what order.
 * Callbacks write into the shared calls list through record or small lambdas. The click helper
 * idles the main looper after each tap, so dismissals and delayed work land before the asserts.
 * Layout variants are switched through Koin properties set with setting, and ad config through
 * AdConfigCache, and each test builds fresh dialogs after changing them.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.didichuxing.doraemonkit.util.ScreenUtils;
import com.hncj.android.ad.repository.localcache.AdConfigCache;
import com.jallenia.base.data.bean.ReceiveGoldData;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.my.activity.RealNameActivity;
import com.jallenia.calendar.view.SmoothCheckBox;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opens each of DialogFactory's dialogs over a screen and works its buttons. */
@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {
    private ActivityController<RealNameActivity> controller;
    private RealNameActivity activity;
    /**
     * Collects callback names, dialogs or positions in call order; JUnit makes a new instance per
     * test method, so each test starts with an empty list.
     */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void launch() {
        // Saves the ad config before the activity starts, so every test begins from the same cache
        // value; tests needing another one save their own before building a dialog.
        AdConfigCache.save("", true);
        controller = Robolectric.buildActivity(RealNameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopKoin() {
        // Closes the activity first, then drops the global Koin context so each test starts with a
        // new one.
        controller.close();
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Wraps a name as a Kotlin no-argument callback that appends the name to calls, letting
     * asserts compare the exact sequence, such as ["allow"] after one confirm tap.
     */
    private kotlin.jvm.functions.Function0<Unit> record(String name) {
        return () -> {
            calls.add(name);
            return Unit.INSTANCE;
        };
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Clicks often dismiss or queue work on the main thread; idling runs the queued tasks so
        // isShowing and calls reflect the tap.
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void setting(String key, String value) {
        // Writes a property into the global Koin container; the factory's layout follows it, as
        // the "variant" values grid and link change span counts and agreement lists below.
        GlobalContext.INSTANCE.get().setProperty(key, value);
    }

    @Test
    public void tipCancelableAndNoticeDialogs() {
        Dialog tip = DialogFactory.INSTANCE.createTipDialog(activity, record("allow"));
        // The tip dialog is not cancelable, so only its buttons close it: cancel and the close
        // icon dismiss silently, and only confirm runs the callback.
        assertFalse(shadowOf(tip).isCancelable());
        click(tip, R.id.tv_cancel);
        assertFalse(tip.isShowing());
        tip = DialogFactory.INSTANCE.createTipDialog(activity, record("allow"));
        click(tip, R.id.iv_close);
        assertFalse(tip.isShowing());
        assertTrue(calls.isEmpty());
        tip = DialogFactory.INSTANCE.createTipDialog(activity, record("allow"));
        click(tip, R.id.tv_confirm);
        assertFalse(tip.isShowing());
        assertEquals(List.of("allow"), calls);

        calls.clear();
        // Allow hands the dialog itself to the callback and leaves it open, so the caller decides
        // when to dismiss; cancel both dismisses and runs its callback, giving [dialog, "cancel"].
        Dialog cancelable = DialogFactory.INSTANCE.createCancelableDialog(activity, d -> {
            calls.add(d);
            return Unit.INSTANCE;
        }, record("cancel"));
        click(cancelable, R.id.tv_allow);
        assertEquals(List.of(cancelable), calls);
        assertTrue(cancelable.isShowing());
        click(cancelable, R.id.tv_cancel);
        assertEquals(List.of(cancelable, "cancel"), calls);
        assertFalse(cancelable.isShowing());

        Dialog notice = DialogFactory.INSTANCE.showNotice(activity, "会员已开通");
        assertEquals("会员已开通", text(notice, R.id.tv_notice));
        click(notice, R.id.tv_ok);
        assertFalse(notice.isShowing());
    }

    @Test
    public void confirmDialogHighlightsItsLinks() {
        Dialog dialog = DialogFactory.INSTANCE.createConfirmDialog(activity, record("confirm"));
        // Idles first so any work queued while showing is done before the window width is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        assertEquals("为保障您的合法权益，请阅读并同意《用户服务协议》和《隐私政策》", content.toString());
        // The content holds two clickable links; the second paints in the given red and, when
        // clicked, starts an activity whose "url" extra points at the bundled policy page.
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        TextPaint paint = new TextPaint();
        links[1].updateDrawState(paint);
        assertEquals(Color.parseColor("#ED2415"), paint.getColor());
        links[1].onClick(dialog.findViewById(R.id.tv_content));
        assertEquals("file:///android_asset/policy.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Cancel closes without calling back; only a fresh dialog's confirm records "confirm".
        click(dialog, R.id.stv_cancel);
        assertFalse(dialog.isShowing());
        assertTrue(calls.isEmpty());
        dialog = DialogFactory.INSTANCE.createConfirmDialog(activity, record("confirm"));
        click(dialog, R.id.stv_confirm);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void adDialogShowsItsRightButtonLate() {
        DialogFactory.DialogClickListener listener = new DialogFactory.DialogClickListener() {
            @Override
            public void onRightClick() {
                calls.add("right");
            }

            @Override
            public void onLeftClick() {
                calls.add("left");
            }
        };
        Dialog dialog = DialogFactory.INSTANCE.createAdDialog(activity, listener);
        // Both the confirm text and the close icon start invisible and appear only after 1.5
        // seconds of looper time.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tv_confirm).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_ad_close).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_confirm).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_ad_close).getVisibility());
        // Traced through the three dialogs: the close icon and the confirm text both call
        // onRightClick, and cancel calls onLeftClick, which yields ["right", "right", "left"].
        click(dialog, R.id.iv_ad_close);
        assertFalse(dialog.isShowing());
        dialog = DialogFactory.INSTANCE.createAdDialog(activity, listener);
        click(dialog, R.id.tv_confirm);
        dialog = DialogFactory.INSTANCE.createAdDialog(activity, listener);
        click(dialog, R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("right", "right", "left"), calls);
    }

    @Test
    public void privacyDialogAgreesAfterTheCheckAnimation() {
        // With this cached value its code shows in the title; a later save with true, under the
        // link variant, gives another title wording that still carries the code.
        AdConfigCache.save("B7", false);
        Dialog dialog = DialogFactory.INSTANCE.createYinsiDialog(activity, true, record("agree"));
        assertEquals("亲爱的用户(B7)：", text(dialog, R.id.tv_title));
        assertTrue(text(dialog, R.id.tv_content).startsWith("我们依据最新的法律,向您说明万年历APP的隐私政策"));
        assertTrue(text(dialog, R.id.tv_permission_desc).startsWith("万年历软件稍后将向您申请获取相关权限"));
        RecyclerView list = dialog.findViewById(R.id.rv_agreement);
        // The default variant lists four agreement entries in the RecyclerView.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("不同意", text(dialog, R.id.tv_disagree));
        assertTrue(text(dialog, R.id.tv_policy_link).contains("《隐私政策》"));

        // The first agree tap only ticks the SmoothCheckBox; the agree callback fires once 700 ms
        // of looper time have passed, and then the dialog closes.
        click(dialog, R.id.tv_agree);
        assertTrue(((SmoothCheckBox) dialog.findViewById(R.id.cb_agree)).isChecked());
        assertTrue(calls.isEmpty());
        // Further taps within the delay accept no second time.
        click(dialog, R.id.tv_agree);
        click(dialog, R.id.cb_agree);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(List.of("agree"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusingPrivacyAsksAgainThenExits() {
        // The grid variant swaps the permission text for a short header and lays the agreements
        // out in two columns.
        setting("variant", "grid");
        Dialog dialog = DialogFactory.INSTANCE.createYinsiDialog(activity, true, record("agree"));
        assertEquals("我们将通过协议向您说明:", text(dialog, R.id.tv_permission_desc));
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) dialog.findViewById(R.id.rv_agreement)).getLayoutManager()).getSpanCount());
        // Refusing walks a chain of dialogs, each found as the newest shown: a retry prompt, then
        // a final one whose left button reads as exit and finishes the host activity.
        click(dialog, R.id.tv_disagree);
        assertFalse(dialog.isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您需要同意本隐私政策才能继续使用万年历", text(ask, R.id.tv_message));
        click(ask, R.id.tv_disagree);
        assertFalse(ask.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("退出", text(again, R.id.tv_disagree));
        click(again, R.id.tv_disagree);
        assertTrue(activity.isFinishing());

        setting("variant", "link");
        AdConfigCache.save("B7", true);
        dialog = DialogFactory.INSTANCE.createYinsiDialog(activity, true, record("agree"));
        assertEquals("欢迎您使用万年历!（B7）：", text(dialog, R.id.tv_title));
        // The link variant leaves the agreement list without an adapter, and agreeing in the retry
        // prompt still reaches the original agree callback; calls is not cleared because the first
        // half recorded nothing.
        assertNull(((RecyclerView) dialog.findViewById(R.id.rv_agreement)).getAdapter());
        click(dialog, R.id.tv_disagree);
        click(ShadowDialog.getLatestDialog(), R.id.tv_agree);
        assertEquals(List.of("agree"), calls);
    }

    @Test
    public void strictAgreementNeedsTheBoxChecked() {
        // Here agree is gated on the checkbox: an unchecked tap only toasts and keeps the dialog
        // open, while a checked one calls back and dismisses.
        Dialog dialog = DialogFactory.INSTANCE.createAgreementDialog(activity, true, record("agree"));
        assertEquals("不同意", text(dialog, R.id.tv_disagree));
        click(dialog, R.id.tv_agree);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        click(dialog, R.id.cb_agree);
        click(dialog, R.id.tv_agree);
        assertEquals(List.of("agree"), calls);
        assertFalse(dialog.isShowing());

        dialog = DialogFactory.INSTANCE.createAgreementDialog(activity, true, record("agree"));
        // By default refusing leads to the retry prompt and keeps the activity; once the
        // "exitOnRefuse" property is "true", a fresh dialog's refusal finishes the activity
        // directly.
        click(dialog, R.id.tv_disagree);
        assertEquals("您需要同意本隐私政策才能继续使用万年历", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        assertFalse(activity.isFinishing());
        setting("exitOnRefuse", "true");
        dialog = DialogFactory.INSTANCE.createAgreementDialog(activity, true, record("agree"));
        click(dialog, R.id.tv_disagree);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void constellationPickerReportsTheTappedSign() {
        // A null context yields no dialog instead of throwing.
        assertNull(DialogFactory.INSTANCE.createConstellationDialog(null, 0, p -> Unit.INSTANCE));
        Dialog dialog = DialogFactory.INSTANCE.createConstellationDialog(activity, 2, p -> {
            calls.add(p);
            return Unit.INSTANCE;
        });
        // Idling lets the RecyclerView lay out, which findViewHolderForAdapterPosition needs
        // before it returns holders.
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = dialog.findViewById(R.id.rv_constellation);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(12, rv.getAdapter().getItemCount());
        // The passed index 2 marks that sign as selected and no other; tapping position 5 reports
        // 5 through the callback and dismisses.
        View current = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("双子座", ((TextView) current).getText().toString());
        assertTrue(current.isSelected());
        assertFalse(rv.findViewHolderForAdapterPosition(3).itemView.isSelected());
        rv.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(List.of(5), calls);
        assertFalse(dialog.isShowing());

        setting("variant", "link");
        dialog = DialogFactory.INSTANCE.createConstellationDialog(activity, 0, p -> Unit.INSTANCE);
        // Under the link variant the grid has three columns instead of two.
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) dialog.findViewById(R.id.rv_constellation)).getLayoutManager()).getSpanCount());
        click(dialog, R.id.iv_close);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void typeSaveAndTopDialogs() {
        // showTypeDialog returns nothing, so the dialog is fetched from ShadowDialog; the callback
        // records whether it is still showing and gets false, so closing dismisses before calling
        // back.
        DialogFactory.INSTANCE.showTypeDialog(activity, "宜：嫁娶", () -> {
            calls.add(ShadowDialog.getLatestDialog().isShowing());
            return Unit.INSTANCE;
        });
        Dialog type = ShadowDialog.getLatestDialog();
        assertEquals("宜：嫁娶", text(type, R.id.tv_type_desc));
        click(type, R.id.iv_close);
        assertEquals(List.of(false), calls);

        Dialog save = DialogFactory.INSTANCE.createSaveDialog(activity, record("save"));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, save.getWindow().getAttributes().width);
        // Save calls back but keeps the dialog open; only the close icon dismisses it.
        click(save, R.id.tv_save);
        assertTrue(save.isShowing());
        assertEquals(List.of(false, "save"), calls);
        click(save, R.id.iv_close);
        assertFalse(save.isShowing());

        Dialog top = DialogFactory.INSTANCE.createTopDialog(activity);
        assertEquals(Gravity.TOP, top.getWindow().getAttributes().gravity);
        // The top dialog sits at top gravity and spans the screen width less 60 pixels.
        assertEquals(ScreenUtils.getScreenWidth() - 60, top.getWindow().getAttributes().width);
    }

    @Test
    public void rewardDialogCountsDownToItsCloseIcon() {
        // The first payload makes the title a sentence around the task name, and shows the
        // double-reward button with the plain close text hidden.
        Dialog dialog = DialogFactory.INSTANCE.createRewardDialog(activity, new ReceiveGoldData(500, "0.05", 25000, 1), "签到",
            d -> {
                calls.add(d);
                return Unit.INSTANCE;
            }, record("close"));
        assertEquals("恭喜您，完成签到任务", text(dialog, R.id.tv_title));
        assertEquals("+2.5", text(dialog, R.id.tv_gold));
        assertEquals("500≈0.05元", text(dialog, R.id.tv_money));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_double).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_close).getVisibility());
        // Double passes the dialog to its callback and leaves it open; waitUntil then waits for
        // the countdown to end, when the close icon replaces the countdown text.
        click(dialog, R.id.rl_double);
        assertEquals(List.of(dialog), calls);
        assertTrue(dialog.isShowing());
        Tests.waitUntil(() -> dialog.findViewById(R.id.iv_close).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_count_down).getVisibility());
        click(dialog, R.id.iv_close);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(dialog, "close"), calls);

        // The second payload hides the double button and keeps the task name as the title; its
        // visible close text dismisses and records a second "close".
        Dialog plain = DialogFactory.INSTANCE.createRewardDialog(activity, new ReceiveGoldData(30000, "3", 30000, 0), "每日阅读三篇好文章",
            d -> Unit.INSTANCE, record("close"));
        assertEquals("每日阅读三篇好文章", text(plain, R.id.tv_title));
        assertEquals("+3", text(plain, R.id.tv_gold));
        assertEquals(View.GONE, plain.findViewById(R.id.rl_double).getVisibility());
        click(plain, R.id.tv_close);
        assertFalse(plain.isShowing());
        assertEquals(List.of(dialog, "close", "close"), calls);
    }
}
