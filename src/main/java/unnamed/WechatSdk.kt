/*
 * Connects the app to WeChat. pay hands a prepared PayReq to the WeChat SDK. login posts an
 * EventMessage on the default EventBus at once, with type 1, the requested scope and an auth code
 * built from the device id. AuthScope supplies the scope string that callers pass to login.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.manager.UserInfoManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/** The app's way to WeChat: its answers come back as [EventMessage]s. */
class WechatSdk(private val activity: FragmentActivity) {
    object AuthScope {
        fun defaultScope(): String = "snsapi_userinfo"
    }

    /** Hands a prepay order to the WeChat app (the real SDK; it can't complete here). */
    fun pay(req: PayReq) {
        val api = WXAPIFactory.createWXAPI(activity, req.appId)
        // Registration uses the request's own appId and comes before sendReq, so the request goes
        // out under that app.
        api.registerApp(req.appId)
        api.sendReq(req)
    }

    /**
     * Signs in with WeChat. The sign-in service can't be had here, so this stand-in answers at
     * once as WeChat would, with an auth code standing for this device's WeChat account.
     */
    fun login(scope: String) {
        EventBus.getDefault().post(EventMessage(1, scope, authCode()))
    }

    companion object {
        /** The sign-in stand-in's auth code: it stands for this device's WeChat account. */
        fun authCode(): String = "wx-" + UserInfoManager.getDeviceId()
    }
}
