/*
 * Gson body for the submit call: the user token, the client id and the list of key and value
 * fields, each under its serialized name. The properties are private because only serialization
 * reads them.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReferCompanySubmitRequestBody(
    @SerializedName("zomato_user_token")
    @Expose
    private val userToken: String? = null,
    @SerializedName("client")
    @Expose
    private val zomatoUserClientId: String? = null,

    @SerializedName("fields")
    @Expose
    private val fields: List<RequestBodyFieldData>? = null
)
