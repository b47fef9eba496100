/*
 * On each run, reads the toggleable items registered with CommonsBridge. It asks WorkManager to
 * retry if any item is inactive and reports success otherwise.
 */
package com.zomato.commons.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.toggle.Toggleable

/**
 * Periodic worker that asks for a retry while any registered item reports that it is not active.
 */
class PeriodicSyncWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * Starts false and is only ever ORed upward within a run.
     */
    private var retryNeeded = false
    private var syncItems: List<Toggleable> = ArrayList()

    companion object {
        val TAG = PeriodicSyncWorker::class.java.simpleName
    }

    override fun doWork(): Result {
        // A null list from the bridge is treated as having no items, which leads to success.
        syncItems = CommonsBridge.getInstance().getItems() ?: ArrayList<Toggleable>()
        for (toggleable in syncItems) {
            // One inactive item is enough to force a retry; an empty list gives success.
            retryNeeded = retryNeeded or !toggleable.isActive()
        }

        return if (retryNeeded) Result.retry() else Result.success()
    }
}
