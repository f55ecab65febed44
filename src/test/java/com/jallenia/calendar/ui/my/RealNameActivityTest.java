/*
 * Robolectric tests for RealNameActivity. An empty name is refused with a toast and no dialog. A
 * filled name raises a confirmation QMUIDialog: cancel leaves the server record untouched, while
 * confirm stores the name, shows a toast and finishes the activity. findText() searches a view
 * tree for a TextView by its exact text and is also used by SettingActivityTest to press dialog
 * buttons.
 */
package com.jallenia.calendar.ui.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.my.activity.RealNameActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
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

@RunWith(RobolectricTestRunner.class)
public class RealNameActivityTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Clicking and then idling the main looper lets the dialog dismiss, and any follow-up posted
     * by the click run, before the caller asserts.
     */
    private static void clickAction(Dialog dialog, String text) {
        android.view.View action = findText(dialog.getWindow().getDecorView(), text);
        action.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given text.
     * contentEquals compares against any CharSequence, so styled text matches too. It returns null
     * when nothing matches, and a caller's performClick on that result then throws.
     */
    static android.view.View findText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void emptyNameIsRefused() {
        try (ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class).setup()) {
            // No user is logged in and nothing is typed, so the empty-field check refuses the save
            // and no dialog is ever shown.
            c.get().findViewById(R.id.btnSave).performClick();
            assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        }
    }

    @Test
    public void confirmedNameIsStoredOnTheServer() {
        ApiServer.User user = Tests.loginAs("13800000001");
        try (ActivityController<RealNameActivity> c = Robolectric.buildActivity(RealNameActivity.class).setup()) {
            RealNameActivity activity = c.get();
            ((EditText) activity.findViewById(R.id.etName)).setText("张三");
            activity.findViewById(R.id.btnSave).performClick();
            shadowOf(getMainLooper()).idle();

            QMUIDialog ask = (QMUIDialog) ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            assertTrue(findText(ask.getWindow().getDecorView(), "是否确定保存?") != null);
            // Cancelling must dismiss the dialog and leave the server's realName empty.
            clickAction(ask, "取消");
            assertFalse(ask.isShowing());
            assertEquals("", user.realName);

            // A second save shows a new dialog, so the latest dialog is fetched again instead of
            // reusing ask.
            activity.findViewById(R.id.btnSave).performClick();
            shadowOf(getMainLooper()).idle();
            clickAction(ShadowDialog.getLatestDialog(), "确认");
            // The save completes asynchronously, so the test polls until the activity finishes
            // before checking the toast and the stored name.
            Tests.waitUntil(activity::isFinishing);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            assertEquals("张三", user.realName);
        }
    }
}
