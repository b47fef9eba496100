/*
 * Binds the JSON keys "1" through "5" to integer lists, one property per key.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson drops keys outside these five names. Each list stays null when its key is absent. For
 * example, {"2":[7]} fills only tag2Map.
 */
data class RatingTagMap(
        @Expose @SerializedName("1") val tag1Map: ArrayList<Int>?,
        @Expose @SerializedName("2") val tag2Map: ArrayList<Int>?,
        @Expose @SerializedName("3") val tag3Map: ArrayList<Int>?,
        @Expose @SerializedName("4") val tag4Map: ArrayList<Int>?,
        @Expose @SerializedName("5") val tag5Map: ArrayList<Int>?
)
