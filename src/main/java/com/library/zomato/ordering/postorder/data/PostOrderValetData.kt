/*
 * Maps a JSON object with image, title, subtitle, info and action button keys into one post-order
 * list item. Every field is nullable, so any missing key stays null.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ImageObject
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class PostOrderValetData(
    @Expose @SerializedName("image") val imageObject: ImageObject?,
    @Expose @SerializedName("title") val title : TextData?,
    @Expose @SerializedName("subtitle") val subtitle: TextData?,
    @Expose @SerializedName("info") val infoObject : TextData?,
    @Expose @SerializedName("action_button") val actionButton: ActionButtonData?
) : PostOrderBaseData(), UniversalRvData
