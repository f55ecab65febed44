package com.jallenia.base.data.bean

/** A signed-in session as the server hands it out. */
class LoginBean(
    val token: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val phone: String? = null,
    val wechat: Int = 0,
    val isMember: Int = 0
)
