/*
 * Video snippet for a location, parsed from JSON with its restaurant, editorial review and media,
 * and exposed to video analytics through VideoDataProvider. Impression tracking chains the base
 * item impression with a video impression.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData
import com.zomato.ui.android.video.analytics.VideoDataProvider
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

import java.io.Serializable

class LocationVideoSnippetData :
        BaseHRVRestaurantData<LocationVideoSnippetData>(1014), VideoDataProvider, Serializable {

    @SerializedName("restaurant")
    @Expose
    var restaurant: RestaurantCompact? = null

    @SerializedName("editorial_review")
    @Expose
    var editorialReview: EditorialReview? = null

    @SerializedName("media")
    @Expose
    var videoData: NetworkVideoData? = null

    /**
     * Not mapped from JSON; stays -1, reported as "-1", until code assigns a position.
     */
    var itemIndex: Int = -1

    override fun getVideoUrl(): String {
        return videoData?.url ?: ""
    }

    override fun getVideoItemIndex(): String {
        return itemIndex.toString() + ""
    }

    /**
     * With no restaurant, the safe call yields null and toString gives the text "null".
     */
    override fun getVideoResID(): String {
        return restaurant?.id.toString() + ""
    }

    override fun getVideoScreenType(): Int {
        return 1
    }

    public override fun trackVideoImpression() {
        super.trackVideoImpression()
    }

    override fun trackImpression(position: Int) {
        super.trackImpression(position)
        // Runs after the base impression so each item impression also records a video impression.
        trackVideoImpression()
    }
}
