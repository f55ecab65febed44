/*
 * Receives WeChat's answer after a payment. onCreate builds the API for wxAppId, lets the SDK hand
 * the intent's answer to onResp, and finishes at once without showing anything.
 */
package com.jallenia.calendar.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.util.wxAppId
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import unnamed.EventMessage

/**
 * Where WeChat answers a payment: the SDK reads the answer from the intent, and a successful one
 * goes on as EventMessage(3), after which the membership screens ask the server for the order.
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, wxAppId).handleIntent(intent, this)
        finish()
    }

    /**
     * Requests from WeChat are ignored.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Cancelled or failed payments post nothing.
        if (resp is PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) EventBus.getDefault().post(EventMessage(3))
    }
}
