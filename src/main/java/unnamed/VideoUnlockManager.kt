/*
 * Persists the flag in MMKV as "videoUnlocked"; nothing here ever clears it.
 */
package unnamed

import com.jallenia.base.util.MMKVUtil

/** Whether the user has watched the reward video that unlocks the video-unlock combo. */
object VideoUnlockManager {
    fun markUnlocked() = MMKVUtil.encode("videoUnlocked", true)

    fun isUnlocked(): Boolean = MMKVUtil.decodeBool("videoUnlocked")
}
