/*
 * A restaurant section item describing a status with a title, subtitle and background image, all
 * nullable and read from "title", "subtitle" and "bg_image".
 */
package com.application.zomato.newRestaurant.models.models_v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.BaseRestaurantSectionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

/**
 * As a data class, its equals and hashCode cover only these three properties, not state inherited
 * from BaseRestaurantSectionItemData.
 */
data class ResStatusDetailsData(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?,
    @SerializedName("bg_image") @Expose val backgroundImage: ImageData?
) : BaseRestaurantSectionItemData()
