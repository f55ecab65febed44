/*
 * Each check toasts its reason before returning false; the regexes are compiled on each call.
 */
package unnamed

import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import com.jallenia.base.constants.Constants
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil

/** Checks of the login form; a failed check tells the user why. */
object ValidationUtil {
    @JvmStatic
    fun isPhoneValid(phone: String): Boolean =
        phone.matches(Regex("1\\d{10}")).also { if (!it) ToastUtil.showShort("请输入正确的手机号") }

    @JvmStatic
    fun isCodeValid(code: String): Boolean =
        code.matches(Regex("\\d{4,6}")).also { if (!it) ToastUtil.showShort("请输入正确的验证码") }

    /** Whether the user accepted the privacy policy when the app first started. */
    @JvmStatic
    fun isPrivacyAgreed(): Boolean = MMKVUtil.decodeBool("privacyAgreed")

    /** The WeChat login entry is one of the WeChat-only entries. */
    @JvmStatic
    fun setupWeChatLoginView(view: AppCompatTextView) {
        // GONE makes it take no space while Constants.SHOW_WX is false.
        view.visibility = if (Constants.SHOW_WX) View.VISIBLE else View.GONE
    }
}
