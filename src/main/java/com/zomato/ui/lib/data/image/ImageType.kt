/*
 * Image shapes read from JSON through their @SerializedName strings; the constructor value is not
 * kept as a property.
 */
package com.zomato.ui.lib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class ImageType(value: String) {
    @SerializedName("circle")
    @Expose
    CIRCLE("circle"),
    @SerializedName("rectangle")
    @Expose
    RECTANGLE("rectangle"),
    @SerializedName("rounded")
    @Expose
    ROUNDED("rounded"),
}
