/*
 * Gson model of a server reply with a status, a message and meta data; keys missing from the JSON
 * leave those fields null.
 */
package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApiResponse2 {

    @SerializedName("status")
    @Expose val status: Int? = null

    @SerializedName("message")
    @Expose val message: String? = null

    @Expose @SerializedName("meta_data") val metaData: MetaData? = null
}
