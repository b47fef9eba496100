/*
 * Contract for saving, finding, counting and loading actions. It has blocking methods and async
 * variants that report through callbacks, plus an executor for background work; ActionRepository
 * implements it on a database.
 */
package com.application.zomato.actions

import com.application.zomato.actions.db.ActionEntity
import java.util.concurrent.Executor

/**
 * Flexible class on how actions are stored
 */
interface ActionStore {
    val executor: Executor
    fun countActionsAsync(onSuccess: (Int) -> Unit)
    fun loadActionsAsync(onSuccess: (List<ActionEntity>) -> Unit)
    fun createAction(id: String, type: String, payload: String): ActionEntity
    fun saveAction(action: ActionEntity)
    fun saveActionAsync(action: ActionEntity, onSuccess: (Unit) -> Unit)
    fun saveActionsAsync(actions: List<ActionEntity>, onSuccess: (Unit) -> Unit)
    fun findAction(id: String, type: String): ActionEntity?
    fun deleteAction(action: ActionEntity)
}
