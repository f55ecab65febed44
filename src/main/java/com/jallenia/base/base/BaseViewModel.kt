package com.jallenia.base.base

import androidx.lifecycle.ViewModel

/** The view models' base; [R] names the repository a screen's data comes from. */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel()
