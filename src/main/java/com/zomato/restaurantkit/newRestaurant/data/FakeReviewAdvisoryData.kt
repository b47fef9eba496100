/*
 * Gson model for an advisory card with a title, a subtitle, their colors and an image. It serves
 * both as CustomRestaurantData and as a UniversalRvData list row. Fields default to empty strings,
 * but an explicit JSON null still leaves them null, so readers must handle both.
 */
package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class FakeReviewAdvisoryData(@Expose @SerializedName("title") val title: String? = "",
                                  @Expose @SerializedName("title_color") val titleColor: String? = "",
                                  @Expose @SerializedName("subtitle") val subtitle: String? = "",
                                  @Expose @SerializedName("subtitle_color") val subtitleColor: String? = "",
                                  @Expose @SerializedName("image") val image: String? = ""): ToStringEqualityBase(),
                                  CustomRestaurantData, UniversalRvData, Serializable {
    /**
     * Constant type id returned by every instance; code that dispatches on getType() matches it
     * against 167.
     */
    override fun getType() = 167
}
