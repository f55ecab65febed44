package com.jallenia.calendar.ui.my.activity

import com.jallenia.base.data.model.Place

/** The city picked at the last level of the city screens, for the screen that asked ([type]). */
class ChooseCityEvent(val type: Int, val place: Place)
