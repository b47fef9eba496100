/*
 * Gson model for a titled group of buttons; buildItems uses its title and at most the first two
 * entries.
 */
package com.application.zomato.foodatwork.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class TwoButtonData(
    @Expose
    @SerializedName("items")
    val buttons: ArrayList<ButtonHolder>? = null,

    @Expose
    @SerializedName("title")
    val title: TextData? = null
)
