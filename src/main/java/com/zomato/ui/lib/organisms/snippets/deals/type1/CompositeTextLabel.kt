/*
 * Gson model for a label made of several text pieces, an optional prefix image and a background
 * color. Each field is nullable and may be missing from the JSON, and the labels list is mutable
 * so callers can edit it in place.
 */
package com.zomato.ui.lib.organisms.snippets.deals.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.image.ImageData
import java.io.Serializable

class CompositeTextLabel(
    @SerializedName("labels")
    @Expose
    var labels: MutableList<CompositeTextLabelItem>? = null,

    @SerializedName("prefix_image")
    @Expose
    var prefixImage: ImageData? = null,

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null
) : Serializable
