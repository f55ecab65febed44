package unnamed

/** A main-screen notice that pages may listen to. */
class MainEvent
