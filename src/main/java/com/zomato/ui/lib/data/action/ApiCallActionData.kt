/*
 * Holds an action's URL and its "postback_params" value, exposed in Kotlin as postParams.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApiCallActionData(
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("postback_params")
    val postParams: String?
) : ActionData
