/*
 * Pairs a tag shown above with a right-hand button. Gson fills both from top_view and
 * right_button, and either one stays null when its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.button.ButtonData
import java.io.Serializable

data class CartCheckoutButtonData(
        @SerializedName("top_view")
        @Expose
        var infoData: TagData? = null,

        @SerializedName("right_button")
        @Expose
        var rightButtonData: ButtonData? = null
): Serializable
