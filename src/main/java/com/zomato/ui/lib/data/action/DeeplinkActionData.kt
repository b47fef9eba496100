/*
 * Holds a deeplink URL read from JSON, plus a mutable requestCode with no JSON key.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeeplinkActionData(
    @Expose
    @SerializedName("url")
    val url: String?,
    var requestCode: Int?
) : ActionData
