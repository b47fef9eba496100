package com.zomato.notifications.services.track

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.zomato.notifications.NotificationManager2
import com.zomato.notifications.notification.data.NotificationAction

/**
 * Gets a tap on a notification's action button: closes the notification, reports the click when
 * the action carries a track id, and hands the action to the app.
 */
class NotificationActionClickTrackBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing action or one of another type is ignored, and the notification stays shown.
        val action = intent.getSerializableExtra("notif_action") as? NotificationAction ?: return
        // With no id given this cancels notification id 0.
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notification_id", 0))
        // The click is reported only when the tracking params hold a track_id.
        action.trackingParams?.get("track_id")?.let {
            NotificationTrackingJobs.scheduleTrack(context, it, TrackAction.ACTION_CLICKED, true)
        }
        NotificationManager2.handleAction(context, action)
    }
}
