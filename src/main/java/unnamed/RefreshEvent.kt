package unnamed

/** Posted when the user's member state changed, so screens showing it reload. */
class RefreshEvent(val isRefresh: Boolean)
