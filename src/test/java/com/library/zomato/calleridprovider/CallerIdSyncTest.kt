/*
 * Runs RiderNumberSyncWorker once, then queries the app's caller id content provider the way a
 * dialer would. The worker gets hand-built WorkerParameters on synchronous executors and runs on
 * its own thread. Meanwhile the test keeps idling the main looper. The worker must succeed after
 * requesting /order/rider_numbers. Afterwards two synced numbers are named "Delivery partner" and
 * a third number gets no name. The application is StartedApp, whose server the test reads and
 * stops.
 */
package com.library.zomato.calleridprovider

import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract.PhoneLookup
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.library.zomato.calleridprovider.workers.RiderNumberSyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartedApp
import java.util.UUID
import kotlin.concurrent.thread

/** The rider numbers that the sync worker fetches are answered by the caller id provider, as a dialer asks it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class CallerIdSyncTest {

    /**
     * A getter, so StartedApp.server is read each time it is used.
     */
    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    @Test
    fun syncedRiderNumbersAreNamedAndOthersAreNot() {
        val app = RuntimeEnvironment.getApplication()
        // Random id, empty input data, no tags and run attempt 0. The progress and foreground
        // updaters return futures that are never completed.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            SynchronousExecutor(), WorkManagerTaskExecutor(SynchronousExecutor()), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        // Written on the worker thread and read only after that thread has ended.
        var result: ListenableWorker.Result? = null
        // As WorkManager runs it: off the main thread, whose looper hands over the API's answer.
        val work = thread { result = runBlocking { RiderNumberSyncWorker(app, params).doWork() } }
        // Idles the main looper every 20 ms until the worker thread ends, so that the API's answer
        // handed over on the main looper reaches the worker.
        while (work.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(server.received().any { it.path == "/order/rider_numbers" })

        assertEquals("Delivery partner", lookUp("+919876543210"))
        assertEquals("Delivery partner", lookUp("+918041234567"))
        // A number missing from the synced answer gives no row, so lookUp returns null.
        assertNull(lookUp("+919999999999"))
    }

    /** A dialer's phone lookup: a binder call, so not on the app's main thread. */
    private fun lookUp(number: String): String? {
        // Written on the query thread and read only after join.
        var name: String? = null
        thread {
            RuntimeEnvironment.getApplication().contentResolver.query(
                Uri.parse("content://com.application.zomato.callerid/phone_lookup/$number"),
                arrayOf(PhoneLookup.DISPLAY_NAME, PhoneLookup.LABEL), null, null, null
            )?.use { if (it.moveToFirst()) name = it.getString(0) }
        }.join()
        // Null when the cursor is null or has no first row.
        return name
    }
}
