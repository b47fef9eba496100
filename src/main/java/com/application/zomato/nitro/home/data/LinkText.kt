/*
 * Gson model for a link with display text; only the link is readable outside.
 */
package com.application.zomato.nitro.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LinkText(@Expose @SerializedName("link") val link: String?, @Expose @SerializedName("text") private val text: String?)
