package com.jallenia.base.extension

import java.math.BigDecimal

/** The number the text holds, or 0 when it holds none. */
fun String.safeToBigDecimal(): BigDecimal = toBigDecimalOrNull() ?: BigDecimal.ZERO

/** The number without trailing zeros, written plainly (18.50 as "18.5", 30 as "30"). */
fun BigDecimal.stripZeros(): String = stripTrailingZeros().toPlainString()
