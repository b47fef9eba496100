/*
 * Holds a single nullable URL that an action hands to a browser.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UrlBrowserActionData(
    @Expose
    @SerializedName("url")
    val url: String?
) : ActionData
