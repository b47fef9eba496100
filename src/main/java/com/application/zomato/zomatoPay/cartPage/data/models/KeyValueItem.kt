/*
 * KeyValueItem is a cart row of key, value and hint texts, tagged by `type` as a CartSectionItem.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

/**
 * Only `type` has a default, so key, value and hint must be given when the item is built in code.
 */
class KeyValueItem(
    @SerializedName("type")
    @Expose
    override val type : String? = null,

    @SerializedName("key")
    @Expose
    val key : TextData?,

    @SerializedName("value")
    @Expose
    val value : TextData?,

    @SerializedName("hint")
    @Expose
    val hint : TextData?

) : CartSectionItem
