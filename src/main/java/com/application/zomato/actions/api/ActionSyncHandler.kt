/*
 * Uploads stored actions to the server in batches and reports each run through onSuccess or
 * onFailure. A run loads actions from the store, posts them as one JSON list, and
 * SyncResponseCallback reads the reply. With no failures it loops while the store still counts
 * rows; otherwise failed actions go back with a raised retry count. The progress flag sits in the
 * companion object, so all handlers share it.
 */
package com.application.zomato.actions.api

import com.application.zomato.actions.ActionObservers
import com.application.zomato.actions.ActionStore
import com.application.zomato.actions.db.ActionEntity
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class ActionSyncHandler(
    private val actionManager: ActionStore,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) {

    /**
     * Built on first use, so constructing a handler makes no service.
     */
    private val actionService: ActionApi by lazy {
        RetrofitServiceFactory.create(ActionApi::class.java)
    }

    fun sync() {
        // A second caller during a run gets onSuccess at once and starts nothing.
        if (syncInProgress) onSuccess()
        else fetchPendingActions()
    }

    private fun fetchPendingActions() {
        // Set before the async load so a sync call arriving meanwhile does not start a second run.
        syncInProgress = true
        actionManager.loadActionsAsync {
            if (it.isNotEmpty()) uploadActions(it)
            else {
                syncInProgress = false
                onSuccess()
            }
        }
    }

    private fun uploadActions(actions: List<ActionEntity>) {
        // The body is the whole batch, each row mapped to its upload form.
        val jsonString = ResponseParser.getGson().toJson(actions.map { ActionMapper.toSyncAction(it) })
        actionService.postActions(jsonString).enqueue(SyncResponseCallback(actions))
    }

    private fun requeueActions(actions: List<ActionEntity>) {
        actionManager.saveActionsAsync(actions) {
            syncInProgress = false
            onFailure()
        }
    }

    /**
     * Holds the exact batch sent, so a failure can store it back.
     */
    inner class SyncResponseCallback(
        private val sentActions: List<ActionEntity>
    ) : ApiCallback<ActionsResponse>() {

        override fun onResponseImpl(call: Call<ActionsResponse>, response: Response<ActionsResponse>) {
            val actions = response.body()?.actions
            // A null body or null list goes on as a run with no failures. A present but empty list
            // takes the failure path and stores the whole batch back.
            if (actions != null && actions.isEmpty()) {
                onFailureImpl(call, Throwable("Empty response"))
                return
            }

            val actionsToRetry = ArrayList<ActionEntity>()
            val failedActionIds = hashSetOf<String>()

            actions?.forEach { syncAction ->
                syncAction.actionId?.let {
                    // Reply entries with no id are skipped; sent actions the reply does not
                    // mention are neither notified nor retried.
                    if (!syncAction.isSuccess()) {
                        failedActionIds.add(it)
                    } else {
                        // Notify observers for success actions
                        ActionObservers.notifyObservers(syncAction)
                    }
                }
            }

            if (failedActionIds.isEmpty()) {
                actionManager.countActionsAsync { cnt ->
                    if (cnt > 0) {
                        fetchPendingActions()
                    } else {
                        syncInProgress = false
                        onSuccess()
                    }
                }
            } else {
                sentActions.forEach {
                    // Only reported failures under five retries go back: a row at retryCount 4 is
                    // requeued as 5, and one already at 5 is left out.
                    if(failedActionIds.contains(it.uuid) && it.retryCount<5) {
                        it.retryCount += 1
                        actionsToRetry.add(it)
                    }
                }
                // This stores the actions picked for retry, with the raised count, back for a
                // later run.
                requeueActions(actionsToRetry)
            }
        }

        override fun onFailureImpl(call: Call<ActionsResponse>, t: Throwable) {
            // On transport failure or an empty reply, every action sent in this batch is stored
            // back.
            requeueActions(sentActions)
        }

    }

    companion object {
        private var syncInProgress: Boolean = false
    }

}
