/*
 * Holds a row with an image, a title, a subtitle and an action button, each read by Gson from its
 * annotated key.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.ImageObject
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * All four fields are nullable, so a payload that sends only some keys still parses.
 */
data class PostOrderImageTextData(
    @SerializedName("image")
    @Expose
    val imageObject: ImageObject?,
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData?,
    @SerializedName("action_button")
    @Expose
    val actionButton: ActionButtonData?
) : PostOrderBaseData(), UniversalRvData
