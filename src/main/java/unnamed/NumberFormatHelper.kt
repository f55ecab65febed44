/*
 * A new DecimalFormat on each call; extra decimals round half-even, DecimalFormat's default.
 */
package unnamed

import java.text.DecimalFormat

object NumberFormatHelper {
    /** Up to two decimals, without trailing zeros: 2.5 → "2.5", 3.0 → "3". */
    fun format(value: Float): String = DecimalFormat("0.##").format(value)
}
