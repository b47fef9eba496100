/*
 * Wraps the JSON "params" string, exposed in Kotlin as postbackParams, for a postback action.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PostBackParamsActionData(
    @Expose
    @SerializedName("params")
    val postbackParams: String?
) : ActionData
