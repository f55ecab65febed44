package unnamed

/** The banner ad view a page holds while it shows one. */
class AdBinding
