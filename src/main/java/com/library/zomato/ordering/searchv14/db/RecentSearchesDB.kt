/*
 * Builds one shared Room database for RecentSearch rows and exposes its DAO. getDatabase creates
 * it on the first call and returns the same object after that.
 */
package com.library.zomato.ordering.searchv14.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [RecentSearch::class],
    version = 1
)
abstract class RecentSearchesDB : RoomDatabase() {
    abstract fun recentSearchDao(): RecentSearchDao

    companion object {
        /**
         * Volatile lets the unlocked read below see an instance built on another thread.
         */
        @Volatile
        private var INSTANCE: RecentSearchesDB? = null
        val tableName = "RECENTSEARCHES"

        fun getDatabase(context: Context): RecentSearchesDB {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // Checked again under the lock, since another thread may have built it while this
                // one waited.
                val instance = INSTANCE

                return if (instance == null) {
                    val db = buildDatabase(context)
                    INSTANCE = db
                    db
                } else {
                    instance
                }
            }
        }

        /**
         * The database file is named with the table-name string.
         */
        private fun buildDatabase(context: Context): RecentSearchesDB {
            return Room
                .databaseBuilder(context, RecentSearchesDB::class.java, tableName)
                .build()
        }
    }
}
