/*
 * Starts WeChat sign-in by posting a LoginWeChatEvent on the default EventBus at once, carrying
 * the auth code that WechatSdk.authCode builds from the device id.
 */
package unnamed

import android.content.Context
import org.greenrobot.eventbus.EventBus

/**
 * Signs in with WeChat; the answer comes back as a LoginWeChatEvent. The sign-in service can't be
 * had here, so this answers at once through the stand-in [WechatSdk.authCode].
 */
class WeChatLoginHelper(context: Context) {
    fun login(state: String) {
        EventBus.getDefault().post(LoginWeChatEvent(WechatSdk.authCode()))
    }
}
