/*
 * Turns each incoming push message that carries a notification payload into a local high-priority
 * notification with that payload's title and body; messages without a notification payload are
 * ignored.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification

        notification?.let {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O; creating the channel again with the same id on
            // later messages does not add a duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "default_channel",
                        "Default Channel",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                )
            }

            val notification =
                 NotificationCompat.Builder(this, "default_channel").apply {
                    setSmallIcon( R.drawable.bubble_level)
                    setContentTitle(it.title)
                    setContentText(it.body)
                    priority = NotificationCompat.PRIORITY_HIGH
                }.build()

            // The fixed id 0 makes each new message replace the notification already shown instead
            // of adding another.
            notificationManager.notify(0, notification)
        }
    }
}
