/*
 * Carries a URL and a "post_params" string for an action; the class is open and every field
 * defaults to null.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ApiActionData(
    @Expose
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("post_params")
    @Expose
    val params: String? = null
) : ActionData
