/*
 * Holds the texts shown for a box of items: a title, subtitle and taxes text, plus an error
 * background color and two limit error texts. Gson fills each property from the JSON key named in
 * its annotation, and the private setters mean other code can only read the values after parsing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class BoxDetails : Serializable {

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        private set

    @SerializedName("sub_title")
    @Expose
    var subTitle: TextData? = null
        private set

    @SerializedName("error_bg_color")
    @Expose
    var errorBgColor: ColorData? = null
        private set

    @SerializedName("max_selected_error_text")
    @Expose
    var maxSelectedErrorText: TextData? = null
        private set

    @SerializedName("max_selected_per_item_error_text")
    @Expose
    var maxSelectedPerItemErrorText: TextData? = null
        private set

    @SerializedName("taxes_text")
    @Expose
    var taxesText: TextData? = null
        private set
}
