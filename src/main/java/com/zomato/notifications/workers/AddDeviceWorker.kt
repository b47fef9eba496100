/*
 * WorkManager job that reports success when GcmTokenRefresher.isActive() returns true; otherwise
 * it returns retry, so WorkManager runs it again later under the request's backoff policy.
 */
package com.zomato.notifications.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zomato.notifications.GcmTokenRefresher

class AddDeviceWorker(
    appContext: Context, workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        if (
            GcmTokenRefresher.isActive()
        ) {
            return Result.success()
        } else {
            return Result.retry()
        }
    }

    companion object {
        /**
         * The class's simple name, computed once for the companion object.
         */
        val TAG = AddDeviceWorker::class.java.simpleName
    }

}
