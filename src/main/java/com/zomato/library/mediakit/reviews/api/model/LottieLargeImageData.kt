package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A GSON compatible data model for showing Lottie image
 * @property imageName The name of the animation
 * @property animate To animate or not to animate
 * @property repeat Whether the animation is repeated
 * @property repeatCount If the animation is to be repeated, then this is the count of repetitions
 * @property width The image width
 * @property heightRatio The height-to-width ratio of the image
 * */
data class LottieLargeImageData(
    @SerializedName("image_name")
    @Expose
    val imageName: String? = null,

    @SerializedName("animate")
    @Expose
    val animate: Boolean = true,

    @SerializedName("repeat")
    @Expose
    val repeat: Boolean = true,

    @SerializedName("repeat_count")
    @Expose
    val repeatCount: Int = 0,

    @SerializedName("width")
    @Expose
    val width: Float = 0.5f,

    @SerializedName("height_ratio")
    @Expose
    val heightRatio: Float = 1f
) : ReviewItem, Serializable
