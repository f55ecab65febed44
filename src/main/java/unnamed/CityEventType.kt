package unnamed

/** What a [CityChangeEvent] reports: a city to show now, or cities deleted. */
enum class CityEventType { REFRESH, DELETE }
