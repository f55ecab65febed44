package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {
    companion object {
        /** Today as "yyyy-MM-dd". */
        fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    }
}
