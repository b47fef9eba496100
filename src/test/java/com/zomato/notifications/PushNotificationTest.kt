/*
 * Feeds RemoteMessage data maps to PushMessagingService's onMessageReceived under Robolectric and
 * reads back what the NotificationManager shadow holds. NotificationManager2 is initialised before
 * each test with a fixed config and a single general channel, so every push is handled with those
 * settings. The tests check the channel used when none is named, and the icon that ends up as the
 * small icon. They also check that each notification's action button points back at its own
 * notification, that a push without a title shows nothing, and that a POP command removes a shown
 * notification.
 */
package com.zomato.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zomato.notifications.notification.channels.AppNotificationChannel
import com.zomato.notifications.notification.channels.ChannelProvider
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter
import com.zomato.notifications.services.PushMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Type

/** A push payload, as the messaging service receives it, turned into the notification shown. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes the shadow of the system NotificationManager afresh.
     */
    private val shown get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Returns no filters, payload types, sounds or vibrations, and every launch intent is a bare
     * ACTION_VIEW. getSmallIconRes answers -1, and the first test expects the large icon resource
     * as the small icon. The default channel id names no channel the provider lists, and the first
     * test expects general instead.
     */
    private val config = object : NotificationConfig {
        override val filters: Iterator<NotificationFilter> get() = emptyList<NotificationFilter>().iterator()
        override fun getPayloadType(type: String): Type? = null
        override fun setFlag(key: String, value: Boolean) {}
        override fun getLaunchIntent(notificationAction: String?): Intent? = Intent(Intent.ACTION_VIEW)
        override fun getSoundUri(soundName: String): Uri? = null
        override fun getVibrationPattern(vibrationName: String): LongArray? = null
        override fun getLargeIconRes(notificationPayload: NotificationPayload) = android.R.drawable.ic_dialog_info
        override fun getSmallIconRes(notificationPayload: NotificationPayload) = -1
        override fun getMaxNotifications() = -1
        override fun getDefaultChannelId() = "Food"
        override fun getRefreshInterval() = 1000
        override fun handleAction(context: Context, notificationAction: NotificationAction) {}
        override fun setPushToken(pushToken: String) {}
    }

    /**
     * The provider's only channel and also its default.
     */
    private val general = AppNotificationChannel("general", "General")

    /**
     * Builds and creates a fresh service for every push, then hands it a message whose data is the
     * given pairs. All handling happens within that call.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(PushMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())

    @Before
    fun setUp() {
        NotificationManager2.initialize(context, config, object : ChannelProvider {
            override fun getChannels() = listOf(general)
            override fun getDefaultChannel() = general
        })
    }

    @Test
    fun pushWithoutChannelIsShownOnTheDefaultChannel() {
        push("notification_id" to "order-7", "command" to "push",
            "title" to "Your order", "message" to "is on its way")

        // The notification is looked up under the hash code of its notification_id string.
        val notification: Notification = shown.getNotification("order-7".hashCode())
        assertEquals("Your order", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("is on its way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("general", notification.channelId)
        assertEquals(android.R.drawable.ic_dialog_info, notification.smallIcon.resId)
    }

    @Test
    fun eachNotificationsActionButtonCarriesItsOwnNotification() {
        val buttons = """{"primary_action_button":{"text":"Rate order"}}"""
        push("notification_id" to "order-7", "command" to "push", "channel_id" to "general", "title" to "Delivered", "action_buttons" to buttons)
        push("notification_id" to "order-8", "command" to "push", "channel_id" to "general", "title" to "Delivered", "action_buttons" to buttons)

        // Both pushes share the same buttons JSON. The first action of the second one must carry
        // order-8's hash as its notification_id extra, not order-7's.
        val action = shown.getNotification("order-8".hashCode()).actions[0].actionIntent
        assertEquals("order-8".hashCode(), shadowOf(action).savedIntent.getIntExtra("notification_id", 0))
    }

    @Test
    fun blankPushShowsNothingAndPopRemovesTheNotification() {
        // With no channel_id and no title, nothing may be shown.
        push("notification_id" to "n1", "command" to "push")
        assertTrue(shown.allNotifications.isEmpty())

        push("notification_id" to "n2", "command" to "push", "channel_id" to "general", "title" to "Hi")
        assertEquals(1, shown.size())
        // The same notification_id sent with the command POP removes the one shown, leaving none.
        push("notification_id" to "n2", "command" to "POP")
        assertEquals(0, shown.size())
    }
}
