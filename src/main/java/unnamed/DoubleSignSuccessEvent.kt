package unnamed

/** Posted after a successful double sign-in; the weather page's first section redraws. */
class DoubleSignSuccessEvent
