/*
 * Built with isRefresh (type then 0) or with type (isRefresh then false), never both.
 */
package unnamed

/** Posted when the user's sign-in or member state changed, so screens showing it reload. */
class RefreshEvent private constructor(val isRefresh: Boolean, val type: Int) {
    constructor(isRefresh: Boolean) : this(isRefresh, 0)

    constructor(type: Int) : this(false, type)
}
