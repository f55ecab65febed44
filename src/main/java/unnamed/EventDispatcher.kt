package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event bus: the default greenrobot bus, which the screens register on. */
object EventDispatcher {
    @JvmStatic
    fun getInstance(): EventBus = EventBus.getDefault()
}
