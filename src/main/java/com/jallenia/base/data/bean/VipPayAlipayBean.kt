package com.jallenia.base.data.bean

/** An Alipay order, as the signed order string that PayTask takes. */
class VipPayAlipayBean(val orderString: String? = null)
