package com.zomato.notifications.services.track

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.notifications.notification.data.NotificationResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * Reports what happened to a notification (received, clicked) to the tracking endpoint. A report
 * that is being sent is kept as pending, so one cut short by the process dying is sent again by
 * [schedule]; a failed report is retried by WorkManager with backoff.
 */
object NotificationTrackingJobs {

    private const val PENDING_KEY = "notification_tracks_pending"
    private const val KEY_TRACK_ID = "track_id"
    private const val KEY_ACTION = "track_action"
    private const val KEY_ACTIVE_TRACKING = "active_tracking"

    internal interface TrackService {
        @FormUrlEncoded
        @POST("notification_track.json")
        fun track(
            @Field("track_id") trackId: String,
            @Field("action") action: String,
            @Field("active_tracking") activeTracking: Int
        ): Call<NotificationResponse>
    }

    internal fun sendReceived(trackId: String, activeTracking: Boolean): Call<NotificationResponse> =
        send(trackId, TrackAction.ACTION_RECEIVED, activeTracking)

    internal fun send(trackId: String, action: TrackAction, activeTracking: Boolean): Call<NotificationResponse> =
        RetrofitServiceFactory.create(TrackService::class.java)
            .track(trackId, action.value, if (activeTracking) 1 else 0)

    /**
     * Entries are "1:trackId" or "0:trackId", the digit being the active tracking flag.
     */
    fun markPending(trackId: String, activeTracking: Boolean) {
        // Works on a copy and stores a new set, so the set read from preferences is never changed
        // in place.
        val pending = HashSet(AppPreferences.getStringSet(PENDING_KEY, emptySet()) ?: emptySet())
        // For example, trackId "abc" with active tracking is stored as "1:abc". Marking the same
        // pair twice keeps one entry.
        pending.add((if (activeTracking) "1:" else "0:") + trackId)
        AppPreferences.setStringSet(PENDING_KEY, pending)
    }

    fun removePending(trackId: String) {
        val pending = HashSet(AppPreferences.getStringSet(PENDING_KEY, emptySet()) ?: emptySet())
        // Removes both flag forms, since the caller need not know which one was stored.
        pending.remove("1:$trackId")
        pending.remove("0:$trackId")
        AppPreferences.setStringSet(PENDING_KEY, pending)
    }

    /**
     * Hands every receipt still pending from an earlier run to WorkManager.
     */
    fun schedule(context: Context) {
        val pending = AppPreferences.getStringSet(PENDING_KEY, emptySet()) ?: return
        // Iterates a copy because removePending rewrites the stored set inside the loop.
        for (entry in HashSet(pending)) {
            // Splits at the first colon only, so "1:a:b" gives track id "a:b".
            val trackId = entry.substringAfter(':')
            // Taken off the list as it is handed to WorkManager, which keeps queued work across
            // restarts.
            removePending(trackId)
            // Every pending entry is resent as received. Only the active flag comes from the
            // entry.
            scheduleTrack(context, trackId, TrackAction.ACTION_RECEIVED, entry.startsWith("1:"))
        }
    }

    /**
     * One unique work a track id and action, sent once the network is up; a newer request for the
     * same pair replaces a waiting one.
     */
    fun scheduleTrack(context: Context, trackId: String, action: TrackAction, activeTracking: Boolean) {
        // Retries wait 30 s, then about 60 s, 120 s and so on, doubling under WorkManager's cap.
        val request = OneTimeWorkRequest.Builder(TrackWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putString(KEY_TRACK_ID, trackId)
                    .putString(KEY_ACTION, action.name)
                    .putBoolean(KEY_ACTIVE_TRACKING, activeTracking)
                    .build()
            )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS)
            .build()
        // The name holds the action value and the id, for example
        // "notification_track_clicked_abc". REPLACE drops an earlier request for that pair.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("notification_track_${action.value}_$trackId", ExistingWorkPolicy.REPLACE, request)
    }

    class TrackWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            // Bad input cannot succeed later, so it fails without a retry.
            val trackId = inputData.getString(KEY_TRACK_ID) ?: return Result.failure()
            // The stored name goes back through valueOf. Renaming a constant makes work queued
            // under the old name throw here.
            val action = TrackAction.valueOf(inputData.getString(KEY_ACTION) ?: return Result.failure())
            return try {
                val response = send(trackId, action, inputData.getBoolean(KEY_ACTIVE_TRACKING, false)).execute()
                // A body that is null or does not say false counts as success. A non-2xx response
                // or false retries.
                if (response.isSuccessful && response.body()?.isSuccess() != false) Result.success() else Result.retry()
            } catch (e: Exception) {
                // Network and parse errors retry with the backoff set in scheduleTrack.
                Result.retry()
            }
        }
    }
}
