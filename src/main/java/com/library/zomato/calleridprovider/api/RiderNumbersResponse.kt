/*
 * Gson model of the rider numbers reply. Its data holds providers, each with a name and directory
 * entries that carry numbers, a type and a country code. Every field is nullable, so a JSON key
 * that is missing comes through as null.
 */
package com.library.zomato.calleridprovider.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RiderNumbersResponse(
    @Expose @SerializedName("data") val data: Data?,
    @Expose @SerializedName("status") val status: String?
) {
    data class Data(
        @Expose @SerializedName("providers") val providers: List<Provider>?
    ) {
        data class Provider(
            @Expose @SerializedName("directory") val directory: List<Directory>?,
            @Expose @SerializedName("name") val name: String?
        ) {
            data class Directory(
                @Expose @SerializedName("numbers") val numbers: List<String>?,
                @Expose @SerializedName("type") val type: String?,
                @Expose @SerializedName("country_code") val countryCode: String?
            )
        }
    }
}
