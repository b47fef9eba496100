package com.library.zomato.ordering.foreground

import com.library.zomato.ordering.R
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zomato.commons.helpers.ResourceUtils

/**
 * Creates and manages notifications for foreground tracking service
 */
object ForegroundNotificationStore {
  /**
   * keeps foreground tracking data via notification id
   */
  private val notifications: HashMap<String, ForegroundTrackingNotification> = hashMapOf()

  /**
   * Finds the last notification of the notification list if available or just returns 1
   *
   * @return hash of the last notification id
   */
  fun getLatestNotificationId(): Int {
    // A HashMap keeps no insertion order, so "last" is simply the last entry in iteration order,
    // not the newest one added; 1 is returned when the store is empty.
    return notifications.toList().lastOrNull()?.first?.hashCode() ?: 1
  }

  /**
   * Builds the notification of the last entry in the notifications list,
   * or a group summary notification if the list is empty
   *
   * @param context
   *
   * @return notification
   */
  fun buildSummaryNotification(context: Context): Notification {
    val lastEntry = notifications.toList().lastOrNull()
    // Whenever any entry exists, that entry is shown instead of a summary, so the inbox lines
    // below are only built for an empty store.
    return if (lastEntry != null) {
      buildNotification(context, lastEntry.second, true)
    } else {
      val inboxStyle = NotificationCompat
        .InboxStyle()
        .setBigContentTitle(ResourceUtils.getString(R.string.fetching_order_status))
        .setSummaryText(ResourceUtils.getString(R.string.live_order_tracking))

      // This loop only runs when the store is empty, so no lines are added.
      for (entry in notifications.entries) {
        inboxStyle.addLine("${entry.value.title} - ${entry.value.subTitle}")
      }

      // create a group notification
      return NotificationCompat
        .Builder(context, "alerts_sound")
        .setContentTitle(ResourceUtils.getString(R.string.fetching_order_status))
        .setContentText(ResourceUtils.getString(R.string.live_order_tracking))
        .setSmallIcon(R.drawable.notification_icon)
        .setStyle(inboxStyle)
        .setGroup("ORDER_TRACKING")
        .setGroupSummary(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .build()
    }
  }

  /**
   * Showing notification and storing in notifications list
   *
   * @param context
   * @param foregroundNotification
   *
   * @return notification
   */
  fun showNotification(
    context: Context,
    foregroundNotification: ForegroundTrackingNotification,
  ): Notification {
    // The same id replaces the earlier entry, and notifying with the same hash updates the posted
    // notification instead of adding one.
    notifications[foregroundNotification.notificationID] = foregroundNotification

    val notification = buildNotification(context, foregroundNotification, true)
    NotificationManagerCompat.from(context)
      .notify(foregroundNotification.notificationID.hashCode(), notification)
    return notification
  }

  /**
   * Removes a notification from the store and cancels it;
   * if zSlideEnabled, posts it again as a non-ongoing notification
   *
   * @param context
   * @param foregroundNotification
   * @param zSlideEnabled
   */
  fun cancelNotification(
    context: Context,
    foregroundNotification: ForegroundTrackingNotification,
    zSlideEnabled: Boolean,
  ) {
    // The entry is removed before cancelling, so the summary and latest id no longer see it.
    notifications.remove(foregroundNotification.notificationID)
    val manager = NotificationManagerCompat.from(context)
    manager.cancel(foregroundNotification.notificationID.hashCode())
    if (zSlideEnabled) {
      // The non-ongoing copy is posted under twice the id hash so it does not collide with the
      // ongoing one just cancelled.
      manager.notify(
        foregroundNotification.notificationID.hashCode() * 2,
        buildNotification(context, foregroundNotification, false)
      )
    }
  }

  /**
   * Given a notificationId and zSlideEnabled,
   * calls cancelNotification for the stored notification of that id, if any
   *
   * @param context
   * @param notificationId
   * @param zSlideEnabled
   *
   * @see cancelNotification
   */
  fun cancelNotificationById(
    context: Context,
    notificationId: String,
    zSlideEnabled: Boolean,
  ) {
    notifications[notificationId]
      ?.let { cancelNotification(context, it, zSlideEnabled) }
  }

  private fun buildNotification(
    context: Context,
    notification: ForegroundTrackingNotification,
    isForegroundNotification: Boolean,
  ): Notification {
    val notificationBuilder = NotificationCompat
      .Builder(context, "alerts_sound")
      .setContentTitle(notification.title)
      .setContentText(notification.subTitle)
      .setSmallIcon(R.drawable.notification_icon)
      .setOngoing(isForegroundNotification)
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setGroup("ORDER_TRACKING")
      .setAutoCancel(true)

    // Only ongoing notifications get a dismiss action.
    if (isForegroundNotification) {
      // dismiss action is delivered back to the tracking service
      val actionString = ResourceUtils.getString(R.string.dismiss)
      // The placeholder model only carries the id and notification for the dismiss action.
      val intent = ForegroundTrackingService.createIntent(
        context,
        ForegroundTrackingService.InitModel(
          notification.notificationID,
          "",
          false,
          0,
          arrayListOf(),
          notification
        )
      )
        .apply {
          action = "action_dismiss"
        }

      // Using the notification id hash as request code keeps each notification's dismiss action
      // apart, while FLAG_UPDATE_CURRENT refreshes the extras of the same notification.
      val pendingIntent =
        PendingIntent.getService(
          context,
          notification.notificationID.hashCode(),
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT
        )
      notificationBuilder
        .addAction(0, actionString, pendingIntent)
    }

    notification.deeplink
      ?.let {
        // Using the deeplink hash as request code keeps PendingIntents for different links apart,
        // while the same link reuses and updates one.
        val deeplinkHash = it.hashCode()
        val tabId = Intent(Intent.ACTION_VIEW)
          .apply {
            data = Uri.parse(it)
          }
        val pendingIntent =
          PendingIntent.getActivity(
            context,
            deeplinkHash,
            tabId,
            PendingIntent.FLAG_UPDATE_CURRENT
          )
        notificationBuilder.setContentIntent(pendingIntent)
      }

    return notificationBuilder.build()
  }
}
