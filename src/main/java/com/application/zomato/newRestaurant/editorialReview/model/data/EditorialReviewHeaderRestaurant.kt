/*
 * Restaurant summary for the review header, built from shared UI data types for title, subtitle,
 * image, rating tag and click action.
 */
package com.application.zomato.newRestaurant.editorialReview.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor; subtitle reads
 * the JSON key subtitle1.
 */
class EditorialReviewHeaderRestaurant(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,
    @Expose
    @SerializedName("rating")
    val rating: TagData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null
)
