/*
 * Every style check returns false, so callers always take their default branch.
 */
package unnamed

/** The app's colour style; this edition has the default style with every weather section. */
object ThemeUtil {
    fun isDarkStyle(): Boolean = false

    fun isLightStyle(): Boolean = false

    fun isGreenStyle(): Boolean = false

    fun isHideEighthItem(): Boolean = false
}
