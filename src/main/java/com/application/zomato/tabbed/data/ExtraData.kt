/*
 * Gson model for a sub-tab's extra settings, filled by reflection from JSON; outside the class
 * only the webview url and track id can be read.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExtraData {

    @Expose
    @SerializedName("webview_url")
    var webviewUrl: String? = ""
        private set

    @Expose
    @SerializedName("navigation_bar_type")
    private var navigationBarType = "opaque"

    @Expose
    @SerializedName("title")
    private var title: String = ""

    @Expose
    @SerializedName("track_id")
    var trackId: String = ""
        private set
}
