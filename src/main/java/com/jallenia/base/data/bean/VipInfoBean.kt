/*
 * Holds the membership answer. Member flags are Ints that UserInfoManager compares with 1, and
 * prices are text, which safeToBigDecimal reads as 0 when blank or malformed.
 */
package com.jallenia.base.data.bean

/** Member state and the price list. */
class VipInfoBean(
    val isMember: Int = 0,
    val memberExceedTime: String? = null,
    val priceList: List<ItemVipPackage>? = null
) {
    class ItemVipPackage(
        val type: String? = null,
        val desc: String? = null,
        val price: String? = null,
        val notice: String? = null,
        val fakePrice: String? = null,
        val isRenew: Int = 0,
        val isVideoUnlock: Int = 0,
        val renewRules: List<RenewRule>? = null
    )

    class RenewRule(val amount: String? = null)
}
