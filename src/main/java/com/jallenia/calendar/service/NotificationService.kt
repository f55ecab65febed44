package com.jallenia.calendar.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.main.MainActivity
import unnamed.AddressStore

/** Keeps the selected city's weather in a notification; tapping it opens the weather tab. */
class NotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel(CHANNEL, "天气", NotificationManager.IMPORTANCE_LOW))
        }
        val open = Intent(this, MainActivity::class.java).putExtra("listen_weather", true)
        val area = AddressStore.run { (addressList + currentAddress).firstOrNull { it.areaId == selectedAreaId } }
        @Suppress("DEPRECATION")
        val builder = if (Build.VERSION.SDK_INT >= 26) Notification.Builder(this, CHANNEL) else Notification.Builder(this)
        startForeground(
            ID, builder.setSmallIcon(R.drawable.ic_notification).setContentTitle(area?.areaName ?: getString(R.string.app_name))
                .setContentText("点击查看天气")
                .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .build()
        )
        return START_STICKY
    }

    private companion object {
        const val CHANNEL = "weather"
        const val ID = 1
    }
}
