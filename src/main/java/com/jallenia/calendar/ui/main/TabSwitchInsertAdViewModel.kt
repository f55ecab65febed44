/*
 * Counts selections per tab position and arms an ad flag on a tab's second selection.
 * shouldShowInsertAd reads that flag.
 */
package com.jallenia.calendar.ui.main

import androidx.lifecycle.ViewModel
import com.jallenia.base.manager.UserInfoManager

/**
 * When switching tabs shows an interstitial: a non-member gets one when coming back to a tab
 * already visited in this session, once per tab (closing the ad clears that tab's state).
 */
class TabSwitchInsertAdViewModel : ViewModel() {
    private val selectCounts = HashMap<Int, Int>()
    private val adStates = HashMap<Int, Boolean>()

    fun recordTabSelected(position: Int) {
        val count = (selectCounts[position] ?: 0) + 1
        selectCounts[position] = count
        // Only a count of exactly 2 sets the flag. The third and later selections leave it as
        // updateTabAdState last set it.
        if (count == 2) adStates[position] = true
    }

    fun shouldShowInsertAd(position: Int): Boolean = !UserInfoManager.isMember && adStates[position] == true

    fun updateTabAdState(position: Int, show: Boolean) {
        adStates[position] = show
    }
}
