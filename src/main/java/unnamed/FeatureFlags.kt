/*
 * Plain mutable flags, all false until some code sets them; nothing here persists them.
 */
package unnamed

/** Switches of the app edition: whether it has the weather tab, and which "my" page it ships. */
object FeatureFlags {
    @JvmStatic
    var isWeatherHidden = false

    @JvmStatic
    var isToolsMode = false

    @JvmStatic
    var isGasMode = false

    @JvmStatic
    var isCountdownMode = false
}
