package com.zomato.notifications.services.track

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

/**
 * Gets a notification's tap: reports the click for its track id, then opens the launch intent that
 * the notification carries in EXTRA_INTENT.
 */
class NotificationClickTrackBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without a launch intent nothing opens, and the click is not reported.
        val launchIntent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: return
        val trackId = launchIntent.getStringExtra("track_id")
        if (!TextUtils.isEmpty(trackId)) {
            NotificationTrackingJobs.scheduleTrack(context, trackId!!, TrackAction.ACTION_CLICKED, true)
        }
        // A receiver's context is not an activity, so starting one without a new task flag throws.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launchIntent)
    }
}
