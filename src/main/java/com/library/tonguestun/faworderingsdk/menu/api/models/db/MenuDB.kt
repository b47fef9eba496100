/*
 * Room database over the Counter and Item tables that hands out MenuDao. getDatabase builds it on
 * the first call and returns the cached instance afterwards.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * DB for saving menu.
 */
@Database(entities = [CounterEntity::class, ItemEntity::class], version = 1)
abstract class MenuDB : RoomDatabase() {

    abstract fun getMenuDao(): MenuDao

    companion object {
        private var instance: MenuDB? = null

        /**
         * Later calls ignore the given context and return the cached instance.
         */
        fun getDatabase(context: Context): MenuDB {
            if (instance == null) {
                instance = buildDatabase(context)
            }
            return instance!!
        }

        /**
         * On a schema version change with no migration, Room drops and recreates the tables,
         * losing saved menus.
         */
        private fun buildDatabase(context: Context): MenuDB {
            return Room.databaseBuilder(
                context,
                MenuDB::class.java, "menu.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }

}
