package com.jallenia.base.base

/** Base of the repositories that the view models are typed by. */
open class BaseRepository<T>
