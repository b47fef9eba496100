/*
 * Upload and reply form of one action; its custom Gson deserializer is set by annotation.
 */
package com.application.zomato.actions.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(SyncActionDeserializer::class)
class SyncAction {

    @SerializedName("id") @Expose var actionId: String? = null

    @SerializedName("type") @Expose var type: String? = null

    @SerializedName("timestamp") @Expose var timestamp: Long? = null

    @SerializedName("params") @Expose var params: Any? = null

    @SerializedName("status") @Expose var status: String? = null

    /**
     * Only the exact status "success" counts, so null or any other value means failed.
     */
    fun isSuccess() : Boolean {
        return status=="success"
    }

}
