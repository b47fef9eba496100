/*
 * Gson model of one page of the reviews API response: filter info, the restaurant, a mixed list of
 * review and ad results, and paging fields. Each results entry is decoded through ResultWrapper's
 * custom adapter, so its data holds either AdsData or a Review. Every field is nullable, so absent
 * keys come back as null.
 */
package com.application.zomato.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

data class ReviewApiResponseModel(
        @SerializedName("filter_info") @Expose val filterInfo: SearchData.FilterInfo?,
        @SerializedName("restaurant_info") @Expose val restaurantInfo: RestaurantCompact?,
        @SerializedName("results") @Expose val results: List<ResultWrapper>?,
        @SerializedName("postback_params") @Expose val postBackParams: String?,
        @SerializedName("has_more") @Expose val hasMore: Boolean?
)
