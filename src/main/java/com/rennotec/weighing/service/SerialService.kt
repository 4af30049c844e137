/*
 * Opens the serial device through MyBaseManager when the service is created and releases it when
 * the service is destroyed. The open result arrives at serialCallback. On success, the service
 * moves to the foreground with an ongoing notification that reopens MainActivity when tapped.
 * Failures are only logged, so the service keeps running without a notification. Binding is not
 * supported, because onBind returns null.
 */
package com.rennotec.weighing.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.serialport.SerialPort
import androidx.core.app.NotificationCompat
import com.mivedex.SerialCallback
import com.rennotec.weighing.MainActivity
import com.rennotec.weighing.R
import com.rennotec.weighing.serial.MyBaseManager
import com.rennotec.weighing.utils.Logger

class SerialService : Service() {

    /**
     * startForeground and notify both use this id, so a repeat success replaces the single
     * notification instead of adding another.
     */
    private val notificationId = 10086
    private var notification: Notification? = null

    private val serialCallback = object : SerialCallback<SerialPort>() {
        override fun onSuccess(result: SerialPort?) {
            Logger.logInfo("--- SerialWorker open success ---")
            showNotification()
        }

        override fun onError(t: Throwable) {
            Logger.logInfo("--- SerialWorker open failure ---", t)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The manager's own flag is checked, so a recreated service does not open a port that is
        // already open.
        if (!MyBaseManager.get().isSerialOpened) {
            MyBaseManager.get().initDevice(serialCallback) //init com
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyBaseManager.get().release()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. The builder below must use this same channel id, or
            // the notification is not shown on those versions.
            val channel = NotificationChannel(
                "com.rennotec.weighingserialservice_noti",
                "serialservice_noti",
                NotificationManager.IMPORTANCE_HIGH
            )

            // 在notificationmanager中创建该通知渠道
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val notificationCompat =
            NotificationCompat.Builder(applicationContext, "com.rennotec.weighingserialservice_noti")
        notificationCompat.setContentTitle(getString(R.string.app_name))
        notificationCompat.setContentText(getString(R.string.app_name) + " Running")
        notificationCompat.setContentIntent(createPendingIntent(2))
        notificationCompat.setWhen(System.currentTimeMillis())
        notificationCompat.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        notificationCompat.setAutoCancel(false)
        notificationCompat.setOngoing(true)
        notificationCompat.setSmallIcon(R.mipmap.ic_launcher)

        val notify = notificationCompat.build()
        // A null notification means this is the first success, so the service goes to the
        // foreground. After that, the same id is posted again through NotificationManager.
        if (notification == null) {
            startForeground(notificationId, notify)
        } else {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(notificationId, notify)
        }
        notification = notify
    }

    fun createPendingIntent(intentFlag: Int): PendingIntent? {
        val intent = Intent("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.LAUNCHER")
        intent.setClass(this, MainActivity::class.java)
        // NEW_TASK is required when starting an activity from a service. With the MAIN and
        // LAUNCHER category, RESET_TASK_IF_NEEDED brings back the existing task the way the
        // launcher icon does.
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // The request code is fixed at 1, and intentFlag is passed through unchanged as the flags
        // argument.
        return PendingIntent.getActivity(this, 1, intent, intentFlag)
    }

}
