/*
 * Runs a foreground service under an ongoing notification, and lets other code rewrite that
 * notification's text with the current weather. Starting the service posts a placeholder under the
 * fixed ID. showWeather later posts under the same ID, which replaces the text in place. Both
 * paths build the notification through notification(), which makes sure the channel exists and
 * sets the tap target.
 */
package com.jallenia.calendar.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.main.MainActivity
import org.koin.core.context.GlobalContext
import unnamed.AddressStore
import unnamed.WeatherIconHelper

/** Keeps the selected city's weather in a notification; tapping it opens the weather tab. */
class NotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to restart the service after killing it. The restart calls
        // this method again, which reposts the placeholder text.
        startForeground(ID, notification(this, "点击查看天气"))
        return START_STICKY
    }

    companion object {
        private const val CHANNEL = "weather"
        private const val ID = 1

        /** Shows the weather now in the notification. */
        fun showWeather(realtime: WeatherHomeBean.RealtimeData) {
            // The Context comes from Koin, so no service instance is needed here. Notifying with
            // the ID that startForeground used replaces the shown text.
            val context = GlobalContext.get().get<Context>()
            val text = "${realtime.temperature}° ${WeatherIconHelper.getSkyconDesc(realtime.skycon)}"
            context.getSystemService(NotificationManager::class.java).notify(ID, notification(context, text))
        }

        private fun notification(context: Context, text: String): Notification {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getSystemService(NotificationManager::class.java)
                    .createNotificationChannel(NotificationChannel(CHANNEL, "天气", NotificationManager.IMPORTANCE_LOW))
            }
            val open = Intent(context, MainActivity::class.java).putExtra("listen_weather", true)
            @Suppress("DEPRECATION")
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, CHANNEL) else Notification.Builder(context)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras. Recent Android versions require FLAG_IMMUTABLE. The title falls back to the
            // app name when no address is selected.
            return builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(AddressStore.selectedAddress?.areaName ?: context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .build()
        }
    }
}
