/*
 * Gson model of client connection settings. keepAlive stays 300 when the JSON omits it.
 */
package com.zomato.commons.mqtt

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConnectionOptions {
    @Expose
    @SerializedName("username")
    val username: String? = null

    @Expose
    @SerializedName("password")
    val password: String? = null

    @Expose
    @SerializedName("keepalive")
    val keepAlive = 300
}
