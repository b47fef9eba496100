/*
 * Decides when the push token needs registering again, schedules background work for it, and
 * performs the refresh itself. The refresh fetches the current Firebase token and hands it to
 * NotificationManager2 and DeviceRegistrar. A timestamp is stored in preferences only on success,
 * and isRefreshDue compares it against the interval.
 */
package com.zomato.notifications

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.toggle.Toggleable
import com.zomato.notifications.workers.AddDeviceWorker
import java.util.concurrent.TimeUnit

object GcmTokenRefresher : Toggleable {

    /**
     * Querying the toggle runs a full blocking token refresh and registration, so it is active
     * only when both succeed.
     */
    override fun isActive(): Boolean {
        return refreshToken()
    }

    fun isRefreshDueByDefault(): Boolean {
        // One day in milliseconds
        return isRefreshDue(86400000)
    }

    fun isRefreshDue(refreshInterval: Int): Boolean {
        val lastRefresh = lastRefreshTime
        // A stored 0 means no successful refresh yet, so a refresh is always due; with the one-day
        // default, a refresh 25 hours ago gives 90000000 > 86400000 and is due.
        return lastRefresh == 0L || System.currentTimeMillis() - lastRefresh > refreshInterval
    }

    fun enqueueAddDeviceWork(context: Context?) {
        context?.let {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val addDeviceTask = OneTimeWorkRequest.Builder(AddDeviceWorker::class.java)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30000L,
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(constraints)
                .build()
            // REPLACE swaps any pending work with the same tag for this one, so at most one
            // add-device job is queued; it waits for a connected network and retries with
            // exponential backoff from 30 seconds.
            WorkManager.getInstance().enqueueUniqueWork(
                AddDeviceWorker.TAG , ExistingWorkPolicy.REPLACE,
                addDeviceTask
            )
        }
    }

    private fun refreshToken(): Boolean {
        try {
            val instance = FirebaseInstanceId.getInstance()
            val task = instance.instanceId
            // Tasks.await blocks and throws if called on the main thread; any failure here,
            // including a blank token, is logged and yields false.
            val result = Tasks.await(task)
            val token = result.token

            if (token.isBlank()) {
                throw IllegalArgumentException("Firebase instance token id is null or blank")
            }
            NotificationManager2.updatePushToken(token)

            val isSuccess = DeviceRegistrar.registerDevice(token)
            if (isSuccess) {
                saveRefreshTimestamp()
            }
            return isSuccess
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
            return false
        }
    }

    private val lastRefreshTime: Long
        get() = AppPreferences.getLong(
            "GCM_TOKEN_REFRESH_TIMESTAMP",
            0
        )

    private fun saveRefreshTimestamp() {
        AppPreferences.setLong(
            "GCM_TOKEN_REFRESH_TIMESTAMP",
            System.currentTimeMillis()
        )
    }
}
