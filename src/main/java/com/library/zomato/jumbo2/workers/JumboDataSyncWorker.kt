/*
 * A WorkManager job that makes one sync attempt through the shared JumboSync instance and logs the
 * result. If the attempt fails, it asks WorkManager to run it again later.
 */
package com.library.zomato.jumbo2.workers

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.library.zomato.jumbo2.JumboSync
import com.library.zomato.jumbo2.JumboTracker

class JumboDataSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        JumboTracker.logMessage(TAG, "running jumbo data sync service")
        // When trySync returns false, doWork returns Result.retry(), so WorkManager schedules the
        // work again under its backoff policy instead of marking it failed.
        return if (JumboSync.getInstance().trySync()) {
            JumboTracker.logMessage(TAG, "on sync completed in JumboDataSyncService")
            Result.success()
        } else {
            JumboTracker.logMessage(TAG, "on sync failed in JumboDataSyncService")
            Result.retry()
        }
    }

    companion object {
        val TAG: String = "JumboDataSyncWorker"
        val uniqueWorkName: String = "jumbo_data_sync"
    }
}
