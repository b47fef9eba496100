/*
 * Content of a confirmation alert (image, title, two descriptions, buttons) read by Gson; as a
 * Serializable, every field type must also be serializable.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class ActionConfirmationData(
    @Expose @SerializedName("image") var image: ImageData? = null,
    @Expose @SerializedName("title") var title: TextData? = null,
    @Expose @SerializedName("main_description") var mainDescription: TextData? = null,
    @Expose @SerializedName("sub_description") var subDescription: TextData? = null,
    @Expose @SerializedName("buttons") var actionButtons: List<ButtonData>? = null,
    var actionKey: String
) : Serializable
