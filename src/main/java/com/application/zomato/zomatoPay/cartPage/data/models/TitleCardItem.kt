/*
 * Builds TitleCardData without arguments, so the inherited title, buttons and capsules are null
 * unless deserialization sets them.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TitleCardItem(
    @SerializedName("type")
    @Expose
    override val type : String? = null,

    @SerializedName("config")
    @Expose
    val config: BillItemConfig? = null


) : TitleCardData(), CartSectionItem
