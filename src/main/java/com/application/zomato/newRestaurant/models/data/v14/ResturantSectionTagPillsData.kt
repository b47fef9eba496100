/*
 * Adds a TextData title, read from key title, to RestaurantSectionSingleItemData parameterised
 * with TagPillsData, and as a data class it compares and hashes only by title.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.zomato.ui.lib.data.text.TextData

data class ResturantSectionTagPillsData(@SerializedName("title") @Expose val title: TextData?) : RestaurantSectionSingleItemData<TagPillsData>() {
}
