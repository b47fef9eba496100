package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

/**
 * Not a data class, so two instances are equal only when they are the same object.
 */
class ErrorRvData(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    var index: Int?,
) {
    /**
     * Drawable shown above the message; set by the screen that shows the error, not read from
     * JSON.
     */
    var imageRes: Int? = null
}
