/*
 * Holds the restaurant shown under a video snippet, which VideoTextSnippetDataType2 carries under
 * the "restaurant" key. Gson fills the annotated fields, and because every field defaults to null,
 * any missing key leaves its field null.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

class VideoRestaurantData(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("rating")
    @Expose
    val rating: TagData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
)
