package com.jallenia.calendar.ui.my.viewmodel

/** What the "my" page header shows of the user. */
class UserProfileModel(val nickName: String, val avatarUrl: String)
