/*
 * Builds a SyncAction from a JSON object with Gson, copying id, type, timestamp and status, and
 * decodes params into a class chosen by the action type. Fields missing from the object stay null.
 */
package com.application.zomato.actions.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

class SyncActionDeserializer : JsonDeserializer<SyncAction> {
    /**
     * A null json gives a SyncAction with every field null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SyncAction {
        val syncAction = SyncAction()
        val action = json?.asJsonObject

        syncAction.actionId = action?.get("id")?.asString
        syncAction.type = action?.get("type")?.asString
        syncAction.timestamp = action?.get("timestamp")?.asLong
        syncAction.status = action?.get("status")?.asString

        val params = action?.get("params")
        // Comment and reply actions decode params into CommentActionSyncData; for example,
        // {"comment_id": 42} gives commentID 42. Any other type gets Gson's generic form, such as
        // a map for a JSON object.
        syncAction.params = if (params == null) null else when (syncAction.type) {
            "ACTION_POST_WRITE_COMMENT",
            "ACTION_POST_WRITE_REPLY" -> ResponseParser.getGson().fromJson(params, CommentActionSyncData::class.java)
            else -> ResponseParser.getGson().fromJson(params, Any::class.java)
        }

        return syncAction
    }

    /**
     * Maps the comment_id key to commentID.
     */
    data class CommentActionSyncData(
            @SerializedName("comment_id") @Expose val commentID: Int
    )
}
