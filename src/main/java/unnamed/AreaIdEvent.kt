package unnamed

/** Posted when the weather page shows an area. */
class AreaIdEvent(val areaId: Int)
