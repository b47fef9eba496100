/*
 * A ButtonData variant that carries a composite label for the left side and a plain string for the
 * right, read from left_composite_text and right_text.
 */
package com.zomato.ui.lib.organisms.snippets.deals.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import java.io.Serializable

class TwoTextButtonData(
    @SerializedName("left_composite_text")
    @Expose
    var leftCompositeText: CompositeTextLabel? = null,

    @SerializedName("right_text")
    @Expose
    var rightText: String? = null
) : ButtonData(), Serializable
