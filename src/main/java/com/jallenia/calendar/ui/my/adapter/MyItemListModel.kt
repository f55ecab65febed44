package com.jallenia.calendar.ui.my.adapter

/** One group of entries on the "my" page, as the server lists it. */
class MyItemListModel(val title: String = "", val items: List<MyItemModel> = emptyList())

/** One entry: an activity class name ("com…") or a web page address to open. */
class MyItemModel(val name: String = "", val schema: String = "")
