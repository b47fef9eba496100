/*
 * User-side block of the payment success page, chosen by ZomatoPaySuccessItemDeserializer for type
 * ZOMATO_PAY_USER_SECTION. It holds a header, promo, zcredit and amount details in the shared
 * ZomatoPayPaymentDetail shape, plus a discount detail and a disclaimer.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

/**
 * Here amount_details lands in userPaymentDetail, while the restaurant section stores the same key
 * in paymentDetail. All fields default to null.
 */
class ZomatoPaySuccessUserPaySection(
        @Expose
        @SerializedName("type")
        override val type: String? = null,
        @SerializedName("border_color")
        @Expose
        val borderColorData: ColorData? = null,
        @SerializedName("bg_color")
        @Expose
        val sectionBgColor: ColorData? = null,
        @SerializedName("info_header")
        @Expose
        val userInfoHeader: ZomatoPaySuccessInfoHeaderData? = null,
        @SerializedName("promo_details")
        @Expose
        val promoDetails: ZomatoPayPaymentDetail? = null,
        @SerializedName("zcredit_details")
        @Expose
        val zCreditDetails: ZomatoPayPaymentDetail? = null,
        @Expose
        @SerializedName("amount_details")
        val userPaymentDetail: ZomatoPayPaymentDetail? = null,
        @Expose
        @SerializedName("discount_details")
        val discountDetail: ZomatoPayDiscountDetail? = null,
        @Expose
        @SerializedName("disclaimer")
        val disclaimer: ZomatoPayDisclaimer? = null) : PaySuccessItem, Serializable
