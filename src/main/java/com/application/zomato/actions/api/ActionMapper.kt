/*
 * Turns a stored action row into its upload form, parsing the payload text as JSON.
 */
package com.application.zomato.actions.api

import com.application.zomato.actions.db.ActionEntity
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class ActionMapper {
    companion object {
        fun toSyncAction(action: ActionEntity) : SyncAction {
            val syncAction = SyncAction()
            syncAction.actionId = action.uuid
            syncAction.type = action.type
            syncAction.timestamp = action.timestamp
            // Payload must be JSON object text; any other JSON fails the cast.
            syncAction.params = JsonParser().parse(action.payload) as JsonObject
            return syncAction
        }
    }
}
