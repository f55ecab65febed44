/*
 * Robolectric tests for SettingActivity, covering the version label, the four setting rows and
 * their screens, and the extra-info entry from ExtraInfoLoader. They also cover the
 * customer-service dialog with its copy and save-QR paths, and the logout and account-deletion
 * confirmations. Each test launches the activity with launch(), drives clicks, dialogs and
 * permission answers with click() and answerPermissions(), and reads started screens with
 * started(). ExtraInfoLoader is set through a static call and Koin is global, so both are reset
 * after every test.
 */
package com.jallenia.calendar.ui.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hncj.android.extrainfo.ExtraInfoLayout;
import com.hncj.android.extrainfo.ExtraInfoLoader;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.base.util.KoinPropertyUtilsKt;
import com.jallenia.base.util.MMKVUtil;
import com.jallenia.calendar.R;
import com.jallenia.calendar.Tests;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.my.activity.FeedbackActivity;
import com.jallenia.calendar.ui.my.activity.SettingActivity;
import com.jallenia.calendar.ui.web.WebViewActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import unnamed.DimenUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @After
    public void stopKoin() {
        // Without this reset, the extra-info entry set by versionRowsAndTheirScreens would carry
        // into later tests. An empty title with a null URL is what the other tests run with.
        ExtraInfoLoader.setInfo(new ExtraInfoLayout.ExtraInfo("", null));
        GlobalContext.INSTANCE.stopKoin();
    }

    private static ActivityController<SettingActivity> launch() {
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        // Idling after setup lets work posted during creation finish before a test reads the rows.
        shadowOf(getMainLooper()).idle();
        return c;
    }

    private static String started(SettingActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns the class name, plus a space and the url extra when present, or null when
        // nothing was started. Reading the intent consumes it.
        return intent == null ? null : intent.getComponent().getClassName() + (intent.hasExtra("url") ? " " + intent.getStringExtra("url") : "");
    }

    private static void click(Dialog dialog, String text) {
        // Reuses the text search from RealNameActivityTest to find a dialog button by its label; a
        // missing label throws a NullPointerException here.
        RealNameActivityTest.findText(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the storage permission request PermissionX made. */
    private static void answerPermissions(SettingActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Each entry of the grant array answers the permission at the same index, and the same
        // result is given twice to cover the storage request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        // Idling lets the permission callback run and show its toast.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void versionRowsAndTheirScreens() {
        ExtraInfoLoader.setInfo(new ExtraInfoLayout.ExtraInfo("关于我们", "file:///android_asset/about.html"));
        try (ActivityController<SettingActivity> c = launch()) {
            SettingActivity activity = c.get();
            // The regex allows any text after the label, pins the last two space-separated parts
            // and escapes the dots of the version.
            assertTrue(((TextView) activity.findViewById(R.id.tvVersion)).getText().toString().matches("版本号.* 001 1\\.0\\.0"));
            // With no user logged in, the logout and account-cancel views are hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.tvLogout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tvCancelAccount).getVisibility());

            RecyclerView rows = activity.findViewById(R.id.rvSettingItem);
            assertEquals(4, rows.getChildCount());
            Rect offsets = new Rect();
            // Expected bottom offsets for the first three rows: none under rows 0 and 1, and dp(5)
            // under row 2. Row 3 is not checked.
            int[] expected = {0, 0, DimenUtils.dp(5)};
            for (int i = 0; i < expected.length; i++) {
                rows.getItemDecorationAt(0).getItemOffsets(offsets, rows.getChildAt(i), rows, new RecyclerView.State());
                assertEquals(expected[i], offsets.bottom);
            }
            // Rows 0 to 2 open the policy page, the service page and FeedbackActivity; the two
            // URLs come from the Koin properties.
            rows.getChildAt(0).performClick();
            assertEquals(WebViewActivity.class.getName() + " " + KoinPropertyUtilsKt.getPolicyUrl(), started(activity));
            rows.getChildAt(1).performClick();
            assertEquals(WebViewActivity.class.getName() + " " + KoinPropertyUtilsKt.getServiceUrl(), started(activity));
            rows.getChildAt(2).performClick();
            assertEquals(FeedbackActivity.class.getName(), started(activity));

            ExtraInfoLayout extra = activity.findViewById(R.id.extra_info_layout);
            assertEquals("关于我们", ((TextView) extra.getChildAt(0)).getText().toString());
            // The extra-info layout shows the title given to ExtraInfoLoader as its first child
            // and opens the given URL in WebViewActivity.
            extra.getChildAt(0).performClick();
            assertEquals(WebViewActivity.class.getName() + " file:///android_asset/about.html", started(activity));

            activity.findViewById(R.id.ivBack).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void customerServiceForNonMembers() {
        try (ActivityController<SettingActivity> c = launch()) {
            SettingActivity activity = c.get();
            RecyclerView rows = activity.findViewById(R.id.rvSettingItem);
            // Without QQ the button saves the QR code, asking for storage first.
            rows.getChildAt(3).performClick();
            shadowOf(getMainLooper()).idle();
            QMUIDialog dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
            assertEquals("官方客服QQ：800000000", ((TextView) dialog.findViewById(R.id.tv_service_qq)).getText().toString());
            // Choosing to save dismisses the dialog at once, and the permission request is
            // answered only afterwards.
            click(dialog, "保存二维码");
            assertFalse(dialog.isShowing());
            // A denial ends with the storage prompt toast instead of a saved file.
            answerPermissions(activity, PackageManager.PERMISSION_DENIED);
            assertEquals("请授予存储权限", ShadowToast.getTextOfLatestToast());

            // With QQ the button copies the number.
            PackageInfo qq = new PackageInfo();
            qq.packageName = "com.tencent.mobileqq";
            // Installing a package with this name into the shadow package manager switches the
            // dialog from saving the QR code to copying the number.
            shadowOf(activity.getPackageManager()).installPackage(qq);
            rows.getChildAt(3).performClick();
            shadowOf(getMainLooper()).idle();
            dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
            click(dialog, "复制QQ号码");
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the bare number, without the label shown in the dialog.
            assertEquals("800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            rows.getChildAt(3).performClick();
            shadowOf(getMainLooper()).idle();
            dialog = (QMUIDialog) ShadowDialog.getLatestDialog();
            // The close icon dismisses the dialog without running any of its actions.
            dialog.findViewById(R.id.iv_close).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void customerServiceForMembersSavesTheQrCode() {
        Tests.loginAs("13700000003");
        // Storing 1 under "isMember" in MMKV, together with the login, sends this launch down the
        // member path.
        MMKVUtil.INSTANCE.encode("isMember", 1);
        // Granting storage before launch means the save runs directly, with no permission request
        // to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        try (ActivityController<SettingActivity> c = launch()) {
            SettingActivity activity = c.get();
            ((RecyclerView) activity.findViewById(R.id.rvSettingItem)).getChildAt(3).performClick();
            shadowOf(getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // The file is looked up under a fixed name in the public Pictures directory.
            // File.length() is 0 for a missing file, so this checks both that it exists and that
            // it has content.
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "service_qr_code.png");
            assertTrue(saved.length() > 0);
        }
    }

    @Test
    public void logoutAndAccountDeletion() {
        // The server handle is kept to check afterwards that the deleted user is gone.
        ApiServer server = Tests.server();
        Tests.loginAs("13700000001");
        try (ActivityController<SettingActivity> c = launch()) {
            SettingActivity activity = c.get();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLogout).getVisibility());
            activity.findViewById(R.id.tvLogout).performClick();
            shadowOf(getMainLooper()).idle();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(RealNameActivityTest.findText(ask.getWindow().getDecorView(), "是否确定退出账号?") != null);
            // Cancelling the logout prompt must leave the user logged in.
            click(ask, "取消");
            assertFalse(ask.isShowing());
            assertTrue(UserInfoManager.INSTANCE.isLogin());
            activity.findViewById(R.id.tvLogout).performClick();
            shadowOf(getMainLooper()).idle();
            click(ShadowDialog.getLatestDialog(), "确认");
            // Confirming logs out within the click and returns to MainActivity.
            assertFalse(UserInfoManager.INSTANCE.isLogin());
            assertEquals(MainActivity.class.getName(), started(activity));
        }

        // A second user is logged in for the deletion flow, since the first block ended logged
        // out.
        Tests.loginAs("13700000002");
        try (ActivityController<SettingActivity> c = launch()) {
            SettingActivity activity = c.get();
            activity.findViewById(R.id.tvCancelAccount).performClick();
            shadowOf(getMainLooper()).idle();
            click(ShadowDialog.getLatestDialog(), "取消");
            // Cancelling keeps the server record for the user.
            assertTrue(server.userByPhone("13700000002") != null);
            activity.findViewById(R.id.tvCancelAccount).performClick();
            shadowOf(getMainLooper()).idle();
            click(ShadowDialog.getLatestDialog(), "注销");
            // The logout after deletion is polled for, because it is not complete when the click
            // returns. After it, the server no longer has the user and MainActivity has been
            // started.
            Tests.waitUntil(() -> !UserInfoManager.INSTANCE.isLogin());
            assertNull(server.userByPhone("13700000002"));
            assertEquals(MainActivity.class.getName(), started(activity));
        }
    }
}
