/*
 * weatherPage is read from a Koin property, with a missing one counting as "false". Lunar is
 * always on.
 */
package unnamed

import org.koin.core.context.GlobalContext

object DeviceChecks {
    /** True in the edition whose weather page is WeatherActivity (the setting "weatherPage"). */
    fun isWeatherPage(): Boolean = GlobalContext.get().getProperty("weatherPage", "false") == "true"

    fun isLunarEnabled(): Boolean = true
}
