package unnamed

/** Posted when a red reminder dot is closed; the weather page's first section redraws. */
class CloseRemoveRedEvent
