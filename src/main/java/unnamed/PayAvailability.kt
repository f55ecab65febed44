/*
 * Package lookups use the Koin app Context. getPackageInfo throws NameNotFoundException for a
 * missing app, which makes the check false; other exceptions pass through.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import org.koin.core.context.GlobalContext

/** Which pay methods the device offers: a method whose app is installed. */
object PayAvailability {
    fun isAlipayAvailable(): Boolean = isInstalled("com.eg.android.AlipayGphone")

    fun isWechatAvailable(): Boolean = isInstalled("com.tencent.mm")

    private fun isInstalled(packageName: String): Boolean = try {
        GlobalContext.get().get<Context>().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
