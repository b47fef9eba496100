/*
 * Serializable Gson model for one tracking entry: id, type, a foregroundTracking integer, a ttl
 * and a list of Channel objects. Every field is nullable, and Channel is itself Serializable, so
 * the whole object can travel in a Bundle or Intent extra.
 */
package com.library.zomato.ordering.foreground

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ForegroundTrackingData(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("foregroundTracking")
    val foregroundTracking: Int? = null,
    @Expose
    @SerializedName("ttl")
    val ttl: Long? = null,
    @Expose
    @SerializedName("channels")
    val channels: ArrayList<Channel>? = null
) : Serializable
