/*
 * CurrencyInputData describes a currency entry field: its symbol, hint and title texts, border and
 * background colours, and integer values for inverted, editable and maxDigits. TitleCardData holds
 * two of them, as capsule and capsuleAlternate.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

/**
 * The flags are `Int?` rather than Boolean, so callers must compare numbers and decide for
 * themselves how to treat null.
 */
class CurrencyInputData(
    @SerializedName("symbol")
    @Expose
    val symbol: TextData? = null,

    @SerializedName("hint")
    @Expose
    val hint: TextData? = null,

    @SerializedName("title")
    @Expose
    val title: TextData? = null,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("inverted")
    @Expose
    val inverted : Int? = null ,

    @SerializedName("editable")
    @Expose
    val editable : Int? = null,

    @SerializedName("max_digits")
    @Expose
    val maxDigits : Int? = null
)
