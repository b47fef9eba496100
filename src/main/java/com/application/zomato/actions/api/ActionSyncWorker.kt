/*
 * WorkManager job that runs one ActionSyncHandler sync against the shared ActionRepository. It
 * keeps a process-wide running flag, which ActionRepository checks before enqueuing another worker
 * so two worker syncs are not queued at once.
 */
package com.application.zomato.actions.api

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.application.zomato.actions.ActionRepository

class ActionSyncWorker(
        private val context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams) {
    /**
     * The flag is set before syncing and cleared by either handler callback.
     */
    override fun doWork(): Result {
        running = true

        ActionSyncHandler(
                ActionRepository.getInstance(context),
                {
                    setRunning(false)
                    Result.success()
                },
                {
                    setRunning(false)
                    Result.failure()
                })
                .sync()
        return Result.success()
    }

    /**
     * Clears the flag when WorkManager stops the job, so a later failed sync can enqueue a new
     * worker.
     */
    override fun onStopped() {
        running = false
        super.onStopped()
    }

    companion object {
        // True while a sync started by this worker is in progress
        private var running = false

        fun setRunning(value: Boolean) {
            running = value
        }

        fun isRunning() = running
    }
}
