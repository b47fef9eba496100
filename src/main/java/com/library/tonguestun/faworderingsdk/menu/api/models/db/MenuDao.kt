/*
 * Room queries for saved menus: lookups by counter or item id, plain inserts, a transactional read
 * of every counter with its items, and deletes. No foreign key joins the tables, so deleting
 * counters leaves their items unless deleteItemsForCounter also runs.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface MenuDao {

    @Query("SELECT * FROM Counter WHERE id = :counterId LIMIT 1")
    fun findCounter(counterId: String): CounterEntity?

    @Query("SELECT * FROM Item WHERE itemId = :itemId LIMIT 1")
    fun findItem(itemId: String): ItemEntity?

    @Insert
    fun insertCounter(counterEntity: CounterEntity)

    @Insert
    fun insertItem(itemEntity: ItemEntity)

    @Transaction
    @Query("SELECT * FROM Counter")
    fun getAllMenus() : List<CounterWithItems>

    @Query("DELETE FROM Counter")
    fun deleteAll()

    @Delete
    fun deleteItem(item: ItemEntity)

    @Query("DELETE FROM Item WHERE counterId= :counterId")
    fun deleteItemsForCounter(counterId: String)

    @Query("DELETE FROM Counter WHERE id= :counterId")
    fun deleteCounter(counterId: String)

}
