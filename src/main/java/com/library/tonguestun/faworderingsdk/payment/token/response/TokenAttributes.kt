/*
 * Payment token attributes parsed by Gson; extra parameters are kept as raw JSON and exposed as a
 * string.
 */
package com.library.tonguestun.faworderingsdk.payment.token.response

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TokenAttributes {

    @SerializedName("access_token")
    @Expose
    var accessToken: String? = null
        private set

    @SerializedName("service_type")
    @Expose
    var serviceType: String? = null
        private set

    @SerializedName("country_id")
    @Expose
    var countryId: String? = null
        private set

    @SerializedName("additional_params")
    @Expose
    private var additionalParams: JsonElement? = null

    @SerializedName("criteria")
    @Expose
    var criteria: String? = null
        private set

    val additionalParamsJson: String?
        get() {

            // A JSON null, a missing field, or a non-object value all give null. An object such as
            // {"a":1} comes back as its compact JSON text.
            if (additionalParams is JsonNull) {
                return null
            }

            val result = additionalParams as? JsonObject
            return result?.toString()
        }
}
