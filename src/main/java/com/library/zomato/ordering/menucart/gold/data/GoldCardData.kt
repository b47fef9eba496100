/*
 * Gson-mapped gold card model with a background colour, title, subtitle, button, left and right
 * images, a grid progress bar, a linear progress bar and a click action. Each field is bound to
 * its JSON key and stays null when that key is missing. Only bgColor is a var, so it is the one
 * field that can be reassigned after parsing. Both progress bar fields may be set at the same
 * time; this class does not choose between them.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

data class GoldCardData(
    @SerializedName("bg_color") @Expose var bgColor: ColorData? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("button") @Expose val buttonData: ButtonData? = null,
    @SerializedName("left_image") @Expose val leftImageData: ImageData? = null,
    @SerializedName("right_image") @Expose val rightImageData: ImageData? = null,
    @SerializedName("progress_bar_grid") @Expose val gridProgressBarData: GoldGridProgressBarData? = null,
    @SerializedName("progress_bar_linear") @Expose val linearProgressBarData: GoldLinearProgressBarData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
)
