/*
 * Runs as a background job on the IO dispatcher and refreshes the local caller-ID table from the
 * rider-numbers API. Each number in each provider's directories is converted to E.164 form. The
 * whole table is then replaced inside one transaction, and the sync time is saved under
 * LAST_DIR_SYNC. A thrown network exception leads to a retry, while a non-successful HTTP response
 * or an empty body gives failure. An empty provider list counts as success and leaves the table
 * untouched.
 */
package com.library.zomato.calleridprovider.workers

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.library.zomato.calleridprovider.api.RiderNumbersApi
import com.library.zomato.calleridprovider.db.CalleridDb
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.logging.ZLogger
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RiderNumberSyncWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        ZLogger.logInfo("CALLERID", "Caller ID Directory sync started")
        EventRequest.builder()
            .setAction("callerid_sync_started")
            .build()
        val retrofitServiceInterface =
            RetrofitServiceFactory.create(RiderNumbersApi::class.java)
        // Only exceptions, such as connection errors, trigger a retry. HTTP error responses are
        // handled below as a permanent failure.
        val response = try {
            retrofitServiceInterface.getRiderNumbers()
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
            return@withContext Result.retry()
        }

        if (!response.isSuccessful) {
            return@withContext Result.failure()
        }

        val body = response.body() ?: return@withContext Result.failure()
        val providers = body.data?.providers

        // Nothing to sync still counts as a successful sync
        if (providers.isNullOrEmpty()) {
            AppPreferences.setLong(LAST_DIR_SYNC, System.currentTimeMillis())
            return@withContext Result.success() ?: Result.failure()
        }

        val masks: MutableList<CalleridDb.MaskedNumber> = mutableListOf()
        // Flattens providers, then directories, then numbers, and skips any null list. A directory
        // without a country code is formatted as "IN". For example, one provider with two
        // directories of three numbers each yields six rows.
        providers.forEach { provider ->
            provider.directory?.forEach { directory ->
                directory.numbers?.forEach { number ->
                    masks.add(
                        CalleridDb.MaskedNumber(
                            PhoneNumberUtils.formatNumberToE164(
                                number, directory.countryCode
                                    ?: "IN"
                            ),
                            provider.name ?: "",
                            directory.type ?: ""
                        )
                    )
                }
            }
        }

        val db = CalleridDb.getDatabase(applicationContext)

        // Deleting and inserting in one transaction means readers never see an empty table partway
        // through. If the insert throws, the delete is rolled back.
        db.withTransaction {
            db.calleridDao.deleteAll()
            // If two source numbers format to the same E.164 string, REPLACE keeps only the one
            // inserted last.
            db.calleridDao.insertAll(masks)
        }

        // The label is the number of rows built, so it counts duplicate numbers more than once.
        EventRequest.builder()
            .setAction("callerid_sync_done")
            .setLabel(masks.size.toString())
            .build()
        // The timestamp is written only after the database update has finished.
        AppPreferences.setLong(LAST_DIR_SYNC, System.currentTimeMillis())
        Result.success() ?: Result.failure()
    }

    companion object {
        /**
         * Preference key holding the time, in milliseconds since the epoch, of the last successful
         * sync.
         */
        const val LAST_DIR_SYNC = "last_directory_sync"
    }
}
