/*
 * Stores caller-ID entries in a Room database with a single table, "callerid", where each row maps
 * a phone number to a provider string and a type string. The DAO can look up one number,
 * bulk-insert rows and clear the table. The companion hands out one shared database instance.
 */
package com.library.zomato.calleridprovider.db

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        CalleridDb.MaskedNumber::class
    ],
    version = 1, exportSchema = false
)
abstract class CalleridDb : RoomDatabase() {
    /**
     * The number is the primary key, so there is at most one row per number string.
     */
    @Entity(tableName = "callerid")
    data class MaskedNumber(
        @PrimaryKey
        val number: String,
        val provider: String,
        val type: String
    )

    @Dao
    interface CalleridDao {
        /**
         * Returns null when no row matches. The call is not suspend, so callers must run it off
         * the main thread, because Room rejects main-thread queries by default.
         */
        @Query("SELECT * FROM callerid where number = :number")
        fun findByNumber(number: String): MaskedNumber?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        suspend fun insertAll(numbers: List<MaskedNumber>)

        @Query("DELETE FROM callerid")
        suspend fun deleteAll()
    }

    abstract val calleridDao: CalleridDao

    companion object {
        /**
         * Tools used for instantiating the singleton instance of the DB
         */

        private var INSTANCE: CalleridDb? = null

        /**
         * The database is built on the first call, and every later call returns that same
         * instance.
         */
        fun getDatabase(context: Context): CalleridDb {
            if (INSTANCE == null) {
                INSTANCE =
                    Room.databaseBuilder(
                        context,
                        CalleridDb::class.java,
                        "caller_id"
                    )
                        .build()
            }

            return INSTANCE!!
        }
    }
}
