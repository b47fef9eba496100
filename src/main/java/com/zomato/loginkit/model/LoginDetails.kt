/*
 * Gson model of a login reply (status, messages, user id, name, thumbnail, tokens and meta data),
 * which Container unwraps from the "response" key.
 */
package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginDetails {

    /**
     * The field starts at 0, and that value stays when the JSON has no matching key.
     */
    @SerializedName("status")
    @Expose val statusCode: Int = 0

    @SerializedName("message")
    @Expose val message: String? = null

    @SerializedName("display_message")
    @Expose val displayMessage: String? = null

    @SerializedName("id")
    @Expose val userId: Int = 0

    @SerializedName("name")
    @Expose val userName: String? = null

    @SerializedName("thumb")
    @Expose val thumb: String? = null

    @SerializedName("access_token")
    @Expose val accessToken: String? = null

    @SerializedName("chat_access_token")
    @Expose val chatAccessToken: String? = null

    var extra: String? = null

    @Expose @SerializedName("meta_data") val metaData: MetaData? = null


    class Container : Serializable {
        @Expose
        @SerializedName("response")
        var loginDetails: LoginDetails? = null

    }
}
