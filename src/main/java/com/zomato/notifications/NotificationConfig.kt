/*
 * Declares what the host app supplies to the notification module: payload types, launch intents,
 * sounds, vibration, icons, limits and channel defaults, plus callbacks for actions and token
 * updates.
 */
package com.zomato.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilterProvider
import java.lang.reflect.Type

interface NotificationConfig : NotificationFilterProvider {

    fun getPayloadType(type: String): Type?

    fun setFlag(key: String, value: Boolean)

    fun getLaunchIntent(notificationAction: String?): Intent?

    fun getSoundUri(soundName: String): Uri?

    fun getVibrationPattern(vibrationName: String): LongArray?

    fun getLargeIconRes(notificationPayload: NotificationPayload): Int

    fun getSmallIconRes(notificationPayload: NotificationPayload): Int

    fun getMaxNotifications(): Int

    fun getDefaultChannelId(): String

    /**
     * Read by NotificationManager2.refreshDeviceIfNeeded and passed to isRefreshDue as the
     * milliseconds allowed since the last successful registration.
     */
    fun getRefreshInterval(): Int

    fun handleAction(context: Context, notificationAction: NotificationAction)

    fun setPushToken(pushToken: String)
}
