/*
 * Gson model for the bottom sheet header, with a title, three numbered subtitles and one button.
 * Every field is nullable, and a key missing from the response leaves its field null, so each one
 * needs a null check before use.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class TvShowDetailBottomSheetHeaderData : Serializable {
    @SerializedName("title")
    @Expose
    val title: TextData? = null

    @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData? = null

    @SerializedName("subtitle2")
    @Expose
    val subtitle2: TextData? = null

    @SerializedName("subtitle3")
    @Expose
    val subtitle3: TextData? = null

    @SerializedName("button")
    @Expose
    val button: ButtonData? = null
}
