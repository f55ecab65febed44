/*
 * A new list on each call; index 0 is 白羊座 and index 11 is 双鱼座.
 */
package unnamed

/** The twelve zodiac signs, in calendar order from Aries. */
object ConstellationHelper {
    fun getConstellationList(): List<String> = listOf(
        "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
        "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"
    )
}
