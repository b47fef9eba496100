/*
 * Room access to the actions table, including a read-and-clear of every row.
 */
package com.application.zomato.actions.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface ActionDao {

    /**
     * REPLACE means a row with an existing uuid overwrites the old one, so storing a retried
     * action updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(action: ActionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActions(actions: List<ActionEntity>)

    @Delete
    fun delete(action: ActionEntity)

    @Query("SELECT * FROM actions")
    fun getAllActions(): List<ActionEntity>

    @Query("SELECT * FROM actions where actionId=:actionId AND type=:type")
    fun findActionsByIdAndType(actionId: String, type: String): List<ActionEntity>

    @Query("DELETE FROM actions")
    fun deleteAllActions()

    @Transaction
    fun getAndDeleteActions(ignored: Void? = null) : List<ActionEntity> {
        return getAllActions().apply {
            if (isNotEmpty()) deleteAllActions()
        }
    }

    @Query("SELECT Count(*) FROM actions")
    fun countActions() : Int

}
