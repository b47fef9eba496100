/*
 * Gson model for an icon link parsed from the icon, title and deeplink keys; outside the class
 * only the deeplink can be read.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IconLink(
        @Expose
        @SerializedName("icon")
        private val icon: String?,
        @Expose
        @SerializedName("title")
        private val title: String?,
        @Expose
        @SerializedName("deeplink")
        val deeplink: String?)
