package com.jallenia.calendar.ui.my.viewmodel

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel

/** The view model the search screen is typed by; it holds nothing. */
class MoreToolsViewModel : BaseViewModel<BaseRepository<*>>()
