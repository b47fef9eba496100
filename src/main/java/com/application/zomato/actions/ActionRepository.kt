/*
 * Stores pending actions in ActionsDatabase, runs reads and writes on one background thread, and
 * starts uploads through ActionSyncHandler. Each async method wraps a DAO call in BackgroundTask
 * on the single-thread executor, so database work runs in the order it was submitted and each
 * callback comes back through AsyncTask.onPostExecute. Saving one action calls triggerSync. If a
 * handler sync fails, the work is handed to ActionSyncWorker through WorkManager. One instance is
 * shared through getInstance.
 */
package com.application.zomato.actions

import android.content.Context
import android.os.AsyncTask
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.application.zomato.actions.api.ActionSyncHandler
import com.application.zomato.actions.api.ActionSyncWorker
import com.application.zomato.actions.db.ActionEntity
import com.application.zomato.actions.db.ActionsDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Acts as an interface between the DB and the DAO
 */
internal class ActionRepository private constructor(context: Context) : ActionStore {
    private val database = ActionsDatabase.getDatabase(context)
    /**
     * Built on the first sync; the handler gets this repository as its store plus success and
     * failure callbacks.
     */
    private val actionSyncTask by lazy {
        ActionSyncHandler(
            this,
            {
                // Nothing to do on success
            },
            {
                // A failed sync is queued as a WorkManager job so that a worker runs the sync
                // again later.
                enqueueSyncWorker()
            })
    }
    /**
     * With one thread, queued tasks never overlap, so a load queued after a save runs after that
     * save's insert.
     */
    override val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Adapts a lambda to AsyncTask: task runs on the executor given to executeOnExecutor, and its
     * return value goes to onSuccess on the main thread.
     */
    private class BackgroundTask<T>(private val task: () -> T, private val onSuccess: (T) -> Unit) : AsyncTask<Unit, Unit, T>() {
        override fun doInBackground(vararg args: Unit?) = task.invoke()
        override fun onPostExecute(result: T) = onSuccess.invoke(result)
    }

    override fun countActionsAsync(onSuccess: (Int) -> Unit) {
        BackgroundTask({ database.actionDao().countActions() }, onSuccess)
                .executeOnExecutor(executor)
    }

    override fun loadActionsAsync(onSuccess: (List<ActionEntity>) -> Unit) {
        BackgroundTask({ database.actionDao().getAndDeleteActions() }, onSuccess)
                .executeOnExecutor(executor)
    }

    /**
     * The timestamp is in whole seconds, because integer division drops the remainder; for
     * example, 5,999 ms becomes 5.
     */
    override fun createAction(id: String, type: String, payload: String) =
            ActionEntity(id, type, System.currentTimeMillis() / 1000L, payload)

    /**
     * Blocking: inserts on the calling thread and then starts a sync. saveActionAsync runs it on
     * the executor instead.
     */
    override fun saveAction(action: ActionEntity) {
        database.actionDao().insert(action)
        triggerSync()
    }

    override fun saveActionAsync(action: ActionEntity, onSuccess: (Unit) -> Unit) {
        BackgroundTask({ saveAction(action) }, onSuccess)
                .executeOnExecutor(executor)
    }

    override fun saveActionsAsync(actions: List<ActionEntity>, onSuccess: (Unit) -> Unit) {
        // Unlike saveAction, this bulk insert does not call triggerSync.
        BackgroundTask({ database.actionDao().insertActions(actions) }, onSuccess)
                .executeOnExecutor(executor)
    }

    override fun deleteAction(action: ActionEntity) {
        database.actionDao().delete(action)
    }

    /**
     * Returns the single match, or null when there is none; more than one stored row for an id and
     * type throws IllegalStateException.
     */
    override fun findAction(id: String, type: String): ActionEntity? {
        val actions = database.actionDao().findActionsByIdAndType(id, type)
        return when {
            actions.size > 1 -> throw IllegalStateException()
            actions.size == 1 -> actions[0]
            else -> null
        }
    }

    fun triggerSync() {
        actionSyncTask.sync()
    }

    private fun enqueueSyncWorker() {
        // Skips enqueuing while a worker sync is marked running; otherwise REPLACE under the
        // unique name ACTION_SYNC swaps any queued request for a new one.
        if (!ActionSyncWorker.isRunning()) {
            WorkManager.getInstance().enqueueUniqueWork("ACTION_SYNC", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(ActionSyncWorker::class.java))
        }
    }

    companion object {
        @Volatile
        private var instance: ActionRepository? = null

        fun getInstance(context: Context): ActionRepository {
            // Double-checked locking: the volatile read avoids locking once the instance is set,
            // and the second check inside synchronized stops two threads from creating separate
            // instances.
            return instance ?: synchronized(this) {
                instance ?: ActionRepository(context).also { instance = it }
            }
        }
    }
}
