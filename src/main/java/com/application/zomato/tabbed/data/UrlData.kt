/*
 * Gson model that wraps a single url string read from the "url" key.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UrlData {
    @Expose
    @SerializedName("url")
    var url: String? = null
        private set
}
