/*
 * Calls onRewardedVideoAdComplete synchronously before returning; the default callback does
 * nothing, so a call with no argument has no effect.
 */
package com.jallenia.calendar.base

import com.jallenia.calendar.AdBaseActivity

/**
 * Plays a reward video and calls [onRewardedVideoAdComplete] once it has been watched. The ad SDK
 * stand-in has no video to play, so the reward is granted at once.
 */
fun AdBaseActivity<*, *>.startRewardVideo(onRewardedVideoAdComplete: () -> Unit = {}) {
    onRewardedVideoAdComplete()
}
