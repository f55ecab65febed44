/*
 * The countdown runs as a Job in the caller's scope, so cancelling it stops ticks and finish.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CountdownUtil {
    /** Counts [seconds] down in [scope]: [onTick] gets the seconds left each second, [onFinish] runs at zero. */
    @JvmStatic
    fun startCountdown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope): Job = scope.launch {
        // e.g. seconds 3: ticks 2 then 1 a second apart, and onFinish a second later, 3 s in all.
        // Seconds of 1 or less tick nothing and finish after 1 s.
        for (left in seconds - 1 downTo 1) {
            onTick(left)
            delay(1000L)
        }
        delay(1000L)
        onFinish()
    }
}
