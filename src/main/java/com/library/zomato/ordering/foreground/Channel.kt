/*
 * Serializable Gson model pairing an optional channel name and path, both defaulting to null.
 */
package com.library.zomato.ordering.foreground

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Channel(
    @Expose
    @SerializedName("name")
    val name: String? = null,
    @Expose
    @SerializedName("path")
    val path: String? = null
) : Serializable
