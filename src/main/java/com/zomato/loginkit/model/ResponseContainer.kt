/*
 * Gson model that unwraps a "response" object holding a status string and a uuid, both null when
 * absent.
 */
package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseContainer {
    @SerializedName("response") @Expose val response: ResponseData? = null

    class ResponseData {
        @SerializedName("status") @Expose val status: String? = null
        @SerializedName("uuid") @Expose val uuid: String? = null
    }
}
