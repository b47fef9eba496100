/*
 * Builds and posts Android notifications from a NotificationPayload. show fills a
 * NotificationCompat builder from the payload and config, then posts it under the payload's
 * notificationId. Taps on the body and on the buttons go as one-shot broadcasts to the tracking
 * receivers. trackDisplayed stores a flag and, for active tracking, reports receipt at once, with
 * a scheduled job when that fails.
 */
package com.zomato.notifications.notification.parser

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.notifications.NotificationConfig
import com.zomato.notifications.analytics.JsonMapConverter
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.services.track.NotificationActionClickTrackBroadcastReceiver
import com.zomato.notifications.services.track.NotificationClickTrackBroadcastReceiver
import com.zomato.notifications.services.track.NotificationTrackingJobs
import com.zomato.notifications.services.track.TrackAction
import com.zomato.zimageloader.ZImageLoader

internal class NotificationDisplayer(private val context: Context, private val config: NotificationConfig) :
    NotificationFilterProvider,
    NotificationDispatcher {
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    override val filters: Iterator<NotificationFilter>
        get() = config.filters

    /**
     * The flag is written for every tracked id. The network report runs only when activeTracking
     * is true, and it receives the displayed value as its second argument.
     */
    override fun trackDisplayed(trackId: String, activeTracking: Boolean, displayed: Boolean) {
        config.setFlag(trackId, displayed)
        if (activeTracking) {
          sendReceivedTrack(trackId, displayed)
        }
    }

    public override fun show(notificationPayload: NotificationPayload) {
        // Large icon precedence: a non-empty thumb URL is loaded as a bitmap. Otherwise the value
        // of config.getMaxNotifications() is decoded as a resource, unless it is -1. Otherwise
        // there is no large icon.
        val largeIcon =
          if (!TextUtils.isEmpty(notificationPayload.thumb)) {
            ZImageLoader.loadBitmap(notificationPayload.thumb)
          } else if (config.getMaxNotifications() != -1) {
            BitmapFactory.decodeResource(context.resources, config.getMaxNotifications())
          } else {
            null
          }
        val bigImage =
          if (!TextUtils.isEmpty(notificationPayload.imageUrl)) ZImageLoader.loadBitmap(notificationPayload.imageUrl)
          else null
        // An empty title falls back to config.getDefaultChannelId(). Auto-cancel dismisses the
        // notification on tap, and only-alert-once keeps a repost under the same id silent.
        val builder =
            NotificationCompat.Builder(context, notificationPayload.channelId)
                .setContentTitle(
                    if (TextUtils.isEmpty(notificationPayload.title)) config.getDefaultChannelId() else notificationPayload.title
                )
                .setContentText(notificationPayload.message)
                .setSmallIcon(config.getLargeIconRes(notificationPayload))
                .setContentIntent(createContentIntent(notificationPayload))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
        // Keys 1, 2 and 3 are combined with the notificationId into the request code, so action
        // PendingIntents of different notifications stay apart.
        addActionButton(
            builder, notificationPayload.primaryAction, notificationPayload.notificationId, 1)
        addActionButton(
            builder, notificationPayload.secondaryAction, notificationPayload.notificationId, 2)
        addActionButton(
            builder, notificationPayload.tertiaryAction, notificationPayload.notificationId, 3)
        if (!notificationPayload.subtext.isNullOrBlank()) {
            builder.setSubText(notificationPayload.subtext)
        }
        val soundUri = config.getSoundUri(notificationPayload.channelId)
        if (soundUri != null) {
            builder.setSound(soundUri)
        }
        val pattern = config.getVibrationPattern(notificationPayload.channelId)
        if (pattern != null) {
            builder.setVibrate(pattern)
        }
        // -1 means no color; any other value is resolved as a color resource.
        val colorRes = config.getSmallIconRes(notificationPayload)
        if (colorRes != -1) {
            builder.setColor(ContextCompat.getColor(context, colorRes))
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon)
        }
        // BigPictureStyle is used when an image loaded. BigTextStyle is used only without an image
        // and with a non-empty message. Otherwise the default style stays.
        if (bigImage != null) {
            builder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(bigImage).bigLargeIcon(largeIcon))
        } else if (!TextUtils.isEmpty(notificationPayload.message)) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationPayload.message))
        }
        // Reusing notificationId means a payload with the id of a visible notification replaces it
        // rather than adding another.
        notificationManager.notify(notificationPayload.notificationId, builder.build())
    }

    override fun cancel(id: Int) {
        notificationManager.cancel(id)
    }

    /**
     * A null action adds no button, so later buttons close the gap. A missing title shows as empty
     * text, and no icon is set.
     */
    private fun addActionButton(
        builder: NotificationCompat.Builder,
        primaryAction: NotificationAction?,
        notificationId: Int,
        code: Int
    ) {
        if (primaryAction != null)
            builder.addAction(
                0,
                primaryAction.title.orEmpty(),
                createActionIntent(primaryAction, notificationId, code)
            )
    }

    /**
     * The report counts as done only when the response is successful and its body reports
     * isSuccess; exceptions are logged. The pending mark is cleared in every case, and on failure
     * an ACTION_RECEIVED retry is scheduled.
     */
    private fun sendReceivedTrack(trackId: String, activeTracking: Boolean) {
        NotificationTrackingJobs.markPending(trackId, activeTracking)
        val callResponse = NotificationTrackingJobs.sendReceived(trackId, activeTracking)
        var successResponse = false
        try {
            successResponse = callResponse.execute().let { it.isSuccessful && it.body()?.isSuccess() == true }
        } catch (ex: Exception) {
            ZCrashLogger.logException(ex)
        } finally {
            NotificationTrackingJobs.removePending(trackId)
            if (!successResponse) {
                NotificationTrackingJobs.scheduleTrack(context, trackId, TrackAction.ACTION_RECEIVED, activeTracking)
            }
        }
    }

    /**
     * Existing launch extras are kept and extended. track_extras holds extraData as JSON only when
     * it is non-empty. track_id is always set, as an empty string when absent. A null launch
     * intent throws at the first line.
     */
    private fun createContentIntent(payload: NotificationPayload): PendingIntent {
        val launchIntent = config.getLaunchIntent(payload.deeplink)!!
        var bundle = launchIntent.extras
        if (bundle == null) {
            bundle = Bundle()
        }
        payload.extraData?.run {
            if (isNotEmpty()) {
              bundle.putString("track_extras", JsonMapConverter.toJson(this))
            }
        }
        bundle.putString("track_id", payload.trackId ?: "")
        launchIntent.replaceExtras(bundle)
        // The launch intent rides inside the broadcast under EXTRA_INTENT, with notificationId
        // itself as the request code.
        return PendingIntent.getBroadcast(
            context,
            payload.notificationId,
            Intent(context, NotificationClickTrackBroadcastReceiver::class.java)
                .apply { putExtra(Intent.EXTRA_INTENT, launchIntent) },
            PendingIntent.FLAG_ONE_SHOT
        )
    }

    /**
     * The request code is 31 * notificationId + key, so notification 5 gets 156, 157 and 158 for
     * keys 1 to 3.
     */
    private fun createActionIntent(action: NotificationAction, notificationId: Int, key: Int): PendingIntent {
        val bundle = Bundle().apply {
          putSerializable("notif_action", action)
          putInt("notification_id", notificationId)
        }
        return PendingIntent.getBroadcast(
            context, 31 * notificationId + key,
            Intent(
              context,
              NotificationActionClickTrackBroadcastReceiver::class.java
            ).apply { putExtras(bundle) },
            PendingIntent.FLAG_ONE_SHOT
        )
    }

    companion object
}
