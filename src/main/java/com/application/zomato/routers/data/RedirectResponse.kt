/*
 * Gson model of a redirect reply; deeplink stays null when absent.
 */
package com.application.zomato.routers.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RedirectResponse(@Expose @SerializedName("deeplink") val deeplink: String? = null)
