package com.library.zomato.calleridprovider

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.library.zomato.calleridprovider.workers.RiderNumberSyncWorker
import com.zomato.commons.helpers.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Scheduling the rider number sync: the periodic sync stays scheduled, and stale numbers also get a one-off sync. */
@RunWith(RobolectricTestRunner::class)
class RiderNumberSyncSchedulerTest {

    @Test
    fun staleDirectoryGetsAOneOffSyncBesideThePeriodicOne() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.init(app)
        // A new process's WorkManager: an earlier test's app in this JVM may have started one already.
        val config = Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        // A synchronous executor records enqueued work before getWorkInfosByTag reads it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))

        RiderNumberSyncScheduler.schedulePeriodicSync(app) // never synced: stale

        // Both works carry the worker's class name as their tag.
        val syncs = WorkManager.getInstance(app).getWorkInfosByTag(RiderNumberSyncWorker::class.java.name).get()
        // Two works, the periodic one and the one-off, and none cancelled: the one-off does not
        // replace the periodic sync.
        assertEquals(syncs.toString(), 2, syncs.size)
        assertEquals(syncs.toString(), 0, syncs.count { it.state == WorkInfo.State.CANCELLED })
    }
}
