/*
 * isVip reads UserInfoManager. The QQ check takes the Koin Context; getPackageInfo throws
 * NameNotFoundException when the app is absent, which yields false.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.jallenia.base.manager.UserInfoManager
import org.koin.core.context.GlobalContext

object AppStatus {
    @JvmStatic
    fun isVip(): Boolean = UserInfoManager.isMember

    /** Whether the QQ app is on the device. */
    @JvmStatic
    fun isQqInstalled(): Boolean = try {
        GlobalContext.get().get<Context>().packageManager.getPackageInfo("com.tencent.mobileqq", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
