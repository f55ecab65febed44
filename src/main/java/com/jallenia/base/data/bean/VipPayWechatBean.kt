package com.jallenia.base.data.bean

/** A WeChat prepay order: the fields the WeChat SDK's PayReq takes, signed by the server. */
class VipPayWechatBean(
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val packageValue: String? = null,
    val sign: String? = null
)
