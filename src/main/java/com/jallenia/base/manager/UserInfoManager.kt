/*
 * Keeps the session in MMKVUtil under fixed keys: loginSuccess writes them, logout removes them,
 * and every getter reads storage again, so a change shows at once everywhere.
 */
package com.jallenia.base.manager

import com.jallenia.base.data.bean.LoginBean
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.util.MMKVUtil
import java.util.UUID

/** The signed-in user, kept across starts. */
object UserInfoManager {
    val token: String get() = MMKVUtil.decodeString("token")
    val nickname: String? get() = MMKVUtil.decodeString("nickname")
    val avatar: String? get() = MMKVUtil.decodeString("avatar")
    val phone: String get() = MMKVUtil.decodeString("phone")

    /**
     * Signed in means a non-empty token; a missing key decodes as "".
     */
    val isLogin: Boolean get() = token.isNotEmpty()

    @JvmName("isLoginFn")
    fun isLogin(): Boolean = isLogin

    /**
     * Membership counts only while signed in; after logout the removed key decodes as 0.
     */
    val isMember: Boolean get() = isLogin && MMKVUtil.decodeInt("isMember") == 1

    fun isBindMobile(): Boolean = isLogin && phone.isNotEmpty()

    fun isBindWeChat(): Boolean = isLogin && MMKVUtil.decodeInt("wechat") == 1

    fun loginSuccess(bean: LoginBean) {
        // A null field removes its key (see MMKVUtil.encode), so a session with no phone makes
        // isBindMobile false.
        MMKVUtil.encode("token", bean.token)
        MMKVUtil.encode("nickname", bean.nickname)
        MMKVUtil.encode("avatar", bean.avatar)
        MMKVUtil.encode("phone", bean.phone)
        MMKVUtil.encode("wechat", bean.wechat)
        MMKVUtil.encode("isMember", bean.isMember)
    }

    fun updateMemberInfo(bean: VipInfoBean) {
        MMKVUtil.encode("isMember", bean.isMember)
    }

    /** Clears the local session. */
    fun logout() {
        for (key in listOf("token", "nickname", "avatar", "phone", "wechat", "isMember")) {
            MMKVUtil.remove(key)
        }
    }

    /**
     * logout does not clear deviceId, so once made it lasts across sessions.
     */
    fun getDeviceId(): String = MMKVUtil.decodeString("deviceId").ifEmpty {
        UUID.randomUUID().toString().also { MMKVUtil.encode("deviceId", it) }
    }
}
