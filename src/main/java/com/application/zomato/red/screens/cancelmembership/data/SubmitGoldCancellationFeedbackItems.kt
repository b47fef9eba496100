/*
 * Holds one feedback item of the cancellation feedback page: a title, a subtitle, a button and an
 * image, each null by default.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * As a data class it gets equals and copy over all four fields, so two items with equal contents
 * compare equal.
 */
data class SubmitGoldCancellationFeedbackItems(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData? = null,

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,

    @SerializedName("image")
    @Expose
    val image: ImageData? = null
) : Serializable
