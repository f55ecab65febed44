/*
 * lastResumeTime is elapsedRealtime milliseconds (since boot, counting sleep), and stays 0 until
 * onResume first runs.
 */
package unnamed

import android.os.SystemClock

/** When the main screen last came to the front. */
object ForegroundTracker {
    var lastResumeTime = 0L
        private set

    fun onResume() {
        lastResumeTime = SystemClock.elapsedRealtime()
    }
}
