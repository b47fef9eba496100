/*
 * Gson model for a location video listing: a total count, heading image and texts, and the list of
 * video snippets.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LocationVideosResponse {

    /**
     * Boxed Int, so null signals the count was absent rather than zero.
     */
    @SerializedName("total_count")
    @Expose
    var totalCount: Int? = null

    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null

    @SerializedName("heading")
    @Expose
    var heading: String? = null

    @SerializedName("heading_subtext")
    @Expose
    var headingSubtext: String? = null

    @SerializedName("videos")
    @Expose
    var videos: ArrayList<LocationVideoSnippetData>? = null
}
