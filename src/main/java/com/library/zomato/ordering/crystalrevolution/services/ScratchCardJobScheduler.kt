/*
 * Schedules a ScratchCardRevealJob that carries the tab id in its extras, with an exponential
 * backoff from 2 s and a 32 s deadline on any network.
 */
package com.library.zomato.ordering.crystalrevolution.services

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

class ScratchCardJobScheduler(private val context: Context, private val tabId: String) {

    private var jobScheduler: JobScheduler? = null

    fun schedule() {
        jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val extras = ScratchCardRevealJob.buildExtras(tabId)
        // A numeric tab id doubles as the job id, so scheduling the same tab again replaces its
        // pending job.
        val jobId = tabId.toIntOrNull() ?: 1062

        val job = ScratchCardRevealJob()
        jobScheduler?.schedule(JobInfo.Builder(jobId, ComponentName(context, job.javaClass))
            .setExtras(extras)
            .setBackoffCriteria(2000, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
            .setOverrideDeadline(32000)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .build())
    }
}
