/*
 * Holds the single Room database, kept in the file named actions, for the action table.
 */
package com.application.zomato.actions.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ActionEntity::class], version=1, exportSchema = false)
abstract class ActionsDatabase : RoomDatabase() {

    abstract fun actionDao(): ActionDao

    companion object {

        @Volatile
        private var dbInstance: ActionsDatabase? = null

        fun getDatabase(context: Context): ActionsDatabase {
            // Lock-free check first; the second check inside the lock stops two threads that both
            // saw null from building two databases, and @Volatile makes the stored instance
            // visible to other threads.
            dbInstance?.let { return it }
            synchronized(this) {
                dbInstance?.let { return it }
                val instance = buildDatabase(context)
                dbInstance = instance
                return instance
            }
        }

        private fun buildDatabase(context: Context): ActionsDatabase {
            return Room.databaseBuilder(
                context,
                ActionsDatabase::class.java,
                "actions"
            )
                .build()
        }
    }

}
