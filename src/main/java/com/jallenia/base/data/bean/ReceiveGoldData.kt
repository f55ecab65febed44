package com.jallenia.base.data.bean

/** Gold handed out for a finished task: points, their cash value, and whether they may be doubled. */
class ReceiveGoldData(
    val point: Int = 0,
    val money: String = "",
    val receivePoint: Int = 0,
    val accessDoublePoint: Int = 0
)
