/*
 * Checks that the messaging service posts a notification only for messages with a notification
 * payload. The gcm.n.e, gcm.n.title and gcm.n.body keys are the bundle form of a notification
 * message. A data-only message creates neither a notification nor the channel. Two notification
 * messages leave one notification, carrying the second title and body, on the high-importance
 * default_channel.
 */
package dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import dalledor.spiritlevel.surfacelevel.groundlevel.levelmeter.levelapp.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    /**
     * Builds the RemoteMessage from a raw Bundle of string extras, the form in which messages are
     * delivered to the service.
     */
    private fun message(vararg entries: Pair<String, String>) =
        RemoteMessage(Bundle().apply { entries.forEach { putString(it.first, it.second) } })

    @Test
    fun notificationPayload_postsOnTheDefaultChannel_dataOnlyPostsNothing() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val nm = shadowOf(manager)

        // This message has no gcm.n.e flag, so it is treated as data-only.
        service.onMessageReceived(message("k" to "v"))
        assertTrue(nm.allNotifications.isEmpty())
        assertNull(manager.getNotificationChannel("default_channel"))

        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "T", "gcm.n.body" to "B"))
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "T2", "gcm.n.body" to "B2"))
        // The second message replaces the first rather than adding one beside it.
        assertEquals(1, nm.allNotifications.size)
        val notification = nm.getNotification(0)
        assertEquals("T2", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("B2", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("default_channel", notification.channelId)
        assertEquals(R.drawable.bubble_level, notification.smallIcon.resId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("default_channel").importance)
    }
}
