/*
 * Holds the schedule sections read from the sections key, exposed as tabs.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZomalandStarter(@Expose @SerializedName("sections") val tabs: List<ZLScheduleSection>?) : Serializable
