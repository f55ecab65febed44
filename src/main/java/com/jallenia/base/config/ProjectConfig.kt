/*
 * Holds one shared, mutable set of edition switches; the membership check reads the stored session
 * on every call, not a snapshot.
 */
package com.jallenia.base.config

import com.jallenia.base.manager.UserInfoManager

/** Build-time switches of this app edition. */
object ProjectConfig {
    val config = Config()

    class Config {
        var isShowDivination = false
        var isDevelop = false

        val isNotMember: Boolean get() = !UserInfoManager.isMember

        @JvmName("isNotMemberFn")
        fun isNotMember(): Boolean = isNotMember
    }
}
