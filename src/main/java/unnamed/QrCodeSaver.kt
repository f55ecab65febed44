/*
 * Writes a drawable as a PNG named after its resource entry, asks the media scanner to index it,
 * and toasts the outcome.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import androidx.annotation.DrawableRes
import com.jallenia.base.util.ToastUtil
import java.io.File

/** Saves a picture of the app into the device's Pictures folder, where the gallery finds it. */
class QrCodeSaver(private val activity: Activity) {
    fun save(@DrawableRes res: Int) {
        try {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
            // The same resource always gives the same file name, so saving again overwrites the
            // earlier copy.
            val file = File(dir, activity.resources.getResourceEntryName(res) + ".png")
            file.outputStream().use { BitmapFactory.decodeResource(activity.resources, res).compress(Bitmap.CompressFormat.PNG, 100, it) }
            MediaScannerConnection.scanFile(activity, arrayOf(file.path), null, null)
            ToastUtil.showShort("保存成功")
        } catch (e: Exception) {
            ToastUtil.showShort("保存失败")
        }
    }
}
