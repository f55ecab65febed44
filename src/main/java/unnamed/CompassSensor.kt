/*
 * Set a listener, call start to register for rotation-vector events, and call stop to end them.
 * Events arriving with no listener are dropped.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** The phone's heading from its rotation-vector sensor, in degrees clockwise from north (0..360). */
class CompassSensor(context: Context) : SensorEventListener {
    fun interface OnRotateListener {
        fun onRotate(degrees: Float)
    }

    private val sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null on devices without this sensor; start then does nothing.
     */
    private val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    private var listener: OnRotateListener? = null
    private var started = false
    private val rotation = FloatArray(9)
    private val orientation = FloatArray(3)

    fun setOnRotateListener(listener: OnRotateListener) {
        this.listener = listener
    }

    fun start() {
        // started takes registerListener's result, so a failed registration leaves it false and a
        // later start retries. A second start while running registers nothing.
        if (!started && sensor != null) started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        if (started) sensorManager.unregisterListener(this)
        started = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        // Azimuth comes as −180..180 degrees; adding 360 and taking the remainder gives 0..360,
        // e.g. −90 becomes 270.
        listener?.onRotate((Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
