/*
 * Carries a rating value with its tag list and tag map, read from JSON by Gson.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class RatingData(
        @Expose
        @SerializedName("value")
        var value: Int?,

        @Expose
        @SerializedName("tag_map")
        val tagMap: RatingTagMap? = null,

        @Expose
        @SerializedName("tags")
        val tags: ArrayList<RatingTagData>? = null,

        var selectedTagIdList: List<Int>? = null

) : Serializable
