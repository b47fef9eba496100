/*
 * Data for bg_layout_type_3: an image, title text and action button. actionButton has no default
 * value, so Kotlin callers must pass it explicitly even though it may be null.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

data class BGLayoutType3Data(
        @SerializedName("image")
        @Expose
        val image: ImageData? = null,
        @SerializedName("title")
        @Expose
        val title: TextData? = null,
        @SerializedName("action_button")
        @Expose
        val actionButton: ButtonData?
)
