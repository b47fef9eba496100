/*
 * Decides what happens to one incoming payload. Blank pushes are logged and dropped. Payloads
 * matched by a filter are left alone. PUSH payloads are shown on their channel or the default one,
 * and POP payloads cancel their notification. Unless a blank push returned early, a payload with a
 * trackId then tells the dispatcher whether it was displayed.
 */
package com.zomato.notifications.notification.parser

import android.text.TextUtils
import com.zomato.notifications.analytics.NotificationAnalytics
import com.zomato.notifications.notification.channels.ChannelChecker
import com.zomato.notifications.notification.channels.ChannelNotRegisteredException
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.data.NotificationPayload.Command.POP
import com.zomato.notifications.notification.data.NotificationPayload.Command.PUSH

internal class NotificationProcessor(
  val dispatcher: NotificationDispatcher?,
  private val notificationChannelInfoProvider: ChannelChecker
) {
  fun process(notification: NotificationPayload) {
    var displayed = false
    // Checking if payload data has no title/message and push flag
    notification.processed = isBlankPush(notification)
    // Filters run before the blank check, so matches is called even for payloads that are then
    // dropped. A null dispatcher counts as no match. A filter-handled payload skips the command
    // but still reaches tracking with displayed false.
    val handledByFilters = isHandledByFilters(notification)
    if (notification.processed) {
      NotificationAnalytics
          .logInvalidNotificationPayload(notification.notificationId, notification.trackId)
      return
    } else if (!handledByFilters) {
      when (NotificationPayload.Command[notification.command]) {
        PUSH -> {
          // A null or empty channel id is logged and replaced by the default channel in a copy
          // built from the payload.
          val notificationPayload =
            if (TextUtils.isEmpty(notification.channelId) || notification.channelId == "") {
              NotificationAnalytics
                  .logChannelIdNotAssigned(notification.notificationId, notification.trackId)
              NotificationPayload.Companion.Builder(notification)
                  .setChannelId(notificationChannelInfoProvider.getDefaultChannelId())
                  .build()
            } else {
              notification
            }
          dispatcher?.show(notificationPayload)
          // displayed reflects whether the channel is registered, checked after show. An
          // unregistered channel is logged and counts as not displayed.
          try {
            displayed = notificationChannelInfoProvider.isRegistered(notificationPayload.channelId)
          } catch (ex: ChannelNotRegisteredException) {
            NotificationAnalytics
                .logUnregisteredChannelId(notificationPayload.channelId, notificationPayload.trackId ?: "")
            displayed = false
          }
        }
        // POP and any other command leave displayed false.
        POP -> dispatcher?.cancel(notification.notificationId)
        else -> {}
      }
    }
    notification.trackId?.let { trackId ->
      dispatcher?.trackDisplayed(trackId, notification.activeTracking, displayed)
    }
  }

  private fun isHandledByFilters(notification: NotificationPayload) =
    dispatcher?.filters?.asSequence()?.any { it.matches(notification) } ?: false

  /**
   * Title and message must both be empty, and the command must equal PUSH's command ignoring case.
   * An empty POP is therefore not blank and still cancels.
   */
  private fun isBlankPush(response: NotificationPayload): Boolean =
      TextUtils.isEmpty(response.title) &&
          TextUtils.isEmpty(response.message) &&
          response.command.equals(PUSH.command, ignoreCase = true)
}
