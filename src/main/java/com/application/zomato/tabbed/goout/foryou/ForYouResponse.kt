/*
 * Gson model of the for-you response: an optional title and an optional list of recommendation
 * cards, each null when absent.
 */
package com.application.zomato.tabbed.goout.foryou

import com.application.zomato.nitro.home.data.HomeRecommendationCard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ForYouResponse (
        @SerializedName("title")
        @Expose
        val title: String? = null,
        @SerializedName("cards")
        @Expose
        val cards: List<HomeRecommendationCard>? = null
)
