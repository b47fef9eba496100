/*
 * Gson model for one TURN server's username, password and host. The setters are private, so
 * outside code can only read the parsed values.
 */
package com.library.zomato.ordering.voip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TurnCredentials {
    @Expose
    @SerializedName("username")
    var username: String? = null
        private set

    @Expose
    @SerializedName("password")
    var password: String? = null
        private set

    @Expose
    @SerializedName("host")
    var host: String? = null
        private set
}
