package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only the annotated fields come from JSON; quantity has no SerializedName and is set in code.
 */
open class BillItem(
    @SerializedName("minus_factor")
    @Expose
    val minusFactor : Float? = null,

    @SerializedName("bill_item_type")
    @Expose
    val billItemType : String? = null,

    /**
     * The row's kind as the cart's rows name it (zcredits, promo, ...); a blank voucher label is
     * shown as "promo".
     */
    @SerializedName("label")
    @Expose
    val label : String? = null,

    var quantity : Int? = null
)
