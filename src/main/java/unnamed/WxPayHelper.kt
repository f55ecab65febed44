package unnamed

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Hands a prepay order to the WeChat app; its outcome comes back later as a PayEvent. */
class WxPayHelper(private val activity: Activity) {
    fun pay(req: PayReq) {
        val api = WXAPIFactory.createWXAPI(activity, req.appId)
        api.registerApp(req.appId)
        api.sendReq(req)
    }
}
