/*
 * Gson model of a deeplink lookup result; any field absent from the JSON keeps its default, so
 * validity reads false and the URL null.
 */
package com.application.zomato.routers.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeeplinkResponse(@Expose @SerializedName("valid_url") val isValidUrl: Boolean = false,
                            @Expose @SerializedName("deeplink_url") val deeplinkUrl: String? = null,
                            @Expose @SerializedName("force_browser") val forceBrowser: Boolean? = false)
