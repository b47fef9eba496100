/*
 * Gson model of a subscription request: names, qos, time and the client's connection options.
 */
package com.zomato.commons.mqtt

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubscriptionRequest {
    @Expose
    @SerializedName("name")
    val names: ArrayList<String>? = null

    @Expose
    @SerializedName("qos")
    val qos = 0

    @Expose
    @SerializedName("time")
    val time: Long = 0

    @Expose
    @SerializedName("client")
    val client: ConnectionOptions? = null

    /**
     * Returns false when client is null, because both null fields count as empty.
     */
    fun hasCredentials(): Boolean {
        return !client?.username.isNullOrEmpty() && !client?.password.isNullOrEmpty()
    }
}
