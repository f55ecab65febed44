/*
 * Reads Koin's "variant" property on every call. When it is unset, the value is "", so all three
 * checks are false.
 */
package unnamed

import org.koin.core.context.GlobalContext

/** The edition's dialog style, from the "variant" setting: "link", "grid", "adFree", or the default (""). */
object AppVariant {
    private val variant: String get() = GlobalContext.get().getProperty("variant", "")

    fun isLinkStyle(): Boolean = variant == "link"
    fun isGridStyle(): Boolean = variant == "grid"
    fun isAdFree(): Boolean = variant == "adFree"
}
