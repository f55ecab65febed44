/*
 * Reuses VipPayAdapter unchanged and adds selectItem as another name for select.
 */
package com.jallenia.calendar.ui.my.adapter

/** The pay methods of the ad-free membership sheet. */
class VipPayDialogAdapter : VipPayAdapter() {
    fun selectItem(position: Int) = select(position)
}
