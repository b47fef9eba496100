package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One tab icon as the server sends it: an id, the icon's name and its image url.
 */
class IconEntry(
        @Expose
        @SerializedName("id")
        val id: String?,
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("url")
        val url: String?)
