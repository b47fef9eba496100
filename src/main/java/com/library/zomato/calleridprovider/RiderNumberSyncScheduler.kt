/*
 * Schedules WorkManager jobs that run RiderNumberSyncWorker when the network is connected.
 * schedulePeriodicSync registers a two-day periodic job and then calls scheduleIfStale.
 * scheduleIfStale queues a one-off run when the last recorded directory sync is more than thirty
 * minutes old.
 */
package com.library.zomato.calleridprovider

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.library.zomato.calleridprovider.workers.RiderNumberSyncWorker
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.logging.ZLogger
import java.util.concurrent.TimeUnit

object RiderNumberSyncScheduler {
    private const val tag = "CALLERID"

    /**
     * Periodically synchronizes the rider numbers
     */
    @JvmStatic
    fun schedulePeriodicSync(appContext: Context) {
        // The job repeats every 2 days. After a failed run it retries with linear backoff starting
        // at 1 hour.
        val workRequest =
            PeriodicWorkRequestBuilder<RiderNumberSyncWorker>(2, TimeUnit.DAYS).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS).build()
        // With REPLACE, every call cancels any pending job with this unique name and starts the
        // schedule afresh.
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
            "rider_number_sync_work",
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )
        // The periodic job alone may not run soon, so this checks whether a near-term one-off sync
        // is also needed.
        this.scheduleIfStale(appContext)
    }

    /**
     * Schedule a single sync if the directory is stale
     */
    @JvmStatic
    private fun scheduleIfStale(context: Context) {
        // If no sync time is stored, the default 0 makes the elapsed time equal to the whole
        // current epoch time, so a sync is always queued.
        val lastSync = AppPreferences.getLong("last_directory_sync", 0L)

        // This is 30 * 60 * 1000 = 1,800,000 ms. For example, a sync 45 minutes ago (2,700,000 ms)
        // counts as stale.
        val halfHour = 30 * 60 * 1000
        val needsSync = (System.currentTimeMillis() - lastSync) > halfHour

        if (needsSync) {
            val workRequest =
                OneTimeWorkRequestBuilder<RiderNumberSyncWorker>().setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                ).setInitialDelay(20, TimeUnit.SECONDS).build()
            // REPLACE swaps out any pending one-off run under this name, so repeated calls keep a
            // single run, delayed 20 seconds.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "rider_number_sync_work_once", ExistingWorkPolicy.REPLACE, workRequest
            )
        } else {
            ZLogger.logInfo(tag, "Caller ID Directory is fresh, not syncing")
        }
    }
}
