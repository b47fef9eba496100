/*
 * TitleCardData holds a card's title and subtitle, primary and secondary buttons, and two
 * CurrencyInputData capsules. It is `open`, and TitleCardItem extends it to add a row type and a
 * config.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

/**
 * All fields are `val` with null defaults, so subclasses built without arguments start with every
 * field null.
 */
open class TitleCardData(
    @SerializedName("title")
    @Expose
    val title : TextData? = null,

    @SerializedName("subtitle")
    @Expose
    val subtitle : TextData? = null,

    @SerializedName("button")
    @Expose
    val button : ButtonData? = null,

    @SerializedName("secondary_button")
    @Expose
    val secondaryButton : ButtonData? = null,

    @SerializedName("capsule")
    @Expose
    val capsule : CurrencyInputData? = null,

    @SerializedName("capsule_alternate")
    @Expose
    val capsuleAlternate : CurrencyInputData? = null
)
