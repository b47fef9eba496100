/*
 * Gson model of the sync reply; actions stays null when the reply lacks that field.
 */
package com.application.zomato.actions.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActionsResponse {

    @SerializedName("actions")
    @Expose
    val actions: List<SyncAction>? = null

}
