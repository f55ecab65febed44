package unnamed

import android.content.Context
import com.jallenia.base.util.wxAppId
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Asks WeChat for a sign-in through the real SDK; its answer comes back as a LoginWeChatEvent (it can't complete here). */
class WeChatLoginHelper(private val context: Context) {
    fun login(state: String) {
        val api = WXAPIFactory.createWXAPI(context, wxAppId, true)
        api.registerApp(wxAppId)
        api.sendReq(SendAuth.Req().also {
            it.scope = "snsapi_userinfo"
            it.state = state
        })
    }
}
