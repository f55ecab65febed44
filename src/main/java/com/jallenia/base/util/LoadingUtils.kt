/*
 * Shows and closes the app's single loading dialog; the reference is kept between calls so any
 * caller can close it.
 */
package com.jallenia.base.util

import android.app.Activity
import android.content.Context
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/** One loading dialog at a time, shown over the given activity. */
object LoadingUtils {
    private var dialog: QMUITipDialog? = null

    fun showLoadingDialog(context: Context, msg: String = "加载中...") {
        // Closing first keeps at most one dialog open.
        closeDialog()
        // A finishing or destroyed activity has no window to show on, but the old dialog is still
        // closed.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        dialog = QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(msg).create().also { it.show() }
    }

    /** Covers the wait while a weather broadcast is made into audio. */
    fun showAudioLoadingDialog(context: Context) = showLoadingDialog(context, "语音生成中...")

    fun closeDialog() {
        // Only a dialog that is showing is dismissed; the reference is cleared either way.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
