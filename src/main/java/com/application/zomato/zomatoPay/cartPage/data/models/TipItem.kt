/*
 * TipItem is a cart row, tagged by `type`, that carries a CartPillsSection of tip choices and a
 * BillItemConfig.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TipItem(
    @SerializedName("type")
    @Expose
    override val type : String? = null,

    @SerializedName("tip")
    @Expose
    val tip: CartPillsSection? = null,

    @SerializedName("config")
    @Expose
    val config: BillItemConfig? = null
) : CartSectionItem
