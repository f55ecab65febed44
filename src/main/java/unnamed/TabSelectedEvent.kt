package unnamed

/** Posted by the main screen whenever a tab page is selected. */
class TabSelectedEvent(val page: Int)
