/*
 * ExtraData carries the cart's extra settings. These include currency code, separator, comma type
 * and affix, country id, promo code, criteria and additional params. It also holds tour texts, a
 * processing-payment title, and integer flags for recalculation, payment SDK use, order cancel and
 * location update. The JSON fills every annotated field.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

/**
 * `note` and `amount` are the only `var` fields and have no Gson annotations, unlike the rest.
 * Code sets them after parsing. The flags are nullable `Int`s and the online payments flag is a
 * String, so each one needs its own check.
 */
class ExtraData(
    @SerializedName("should_recalculate")
    @Expose
    val shouldRecalculate : Int? = null,

    @SerializedName("currency")
    @Expose
    val currency : String? = null,

    @SerializedName("country_id")
    @Expose
    val countryId : Int? = null,

    @SerializedName("should_use_payment_sdk")
    @Expose
    val shouldUsePaymentSdk : Int? = null,

    @SerializedName("online_payments_flag")
    @Expose
    val onlinePaymentsFlag : String? = null,

    @SerializedName("criteria")
    @Expose
    val criteria : String? = null,

    @SerializedName("additional_params")
    @Expose
    val additionalParams : String? = null,

    @SerializedName("promo_code")
    @Expose
    val promoCode : String? = null,

    @SerializedName("currency_separator")
    @Expose
    val currencySeparator : String? = null,

    @SerializedName("currency_comma_type")
    @Expose
    val currencyCommaType : Int? = null,

    @SerializedName("currency_affix")
    @Expose
    val currencyAffix : String? = null,

    @SerializedName("tour_title")
    @Expose
    val tourTitle : String? = null,

    @SerializedName("tour_subtitle")
    @Expose
    val tourSubtitle : String? = null,

    @SerializedName("show_order_cancel")
    @Expose
    val showOrderCancel : Int? = null,

    @SerializedName("processing_payment_title")
    @Expose
    val processingPaymentTitle : TextData? = null,

    @SerializedName("update_location")
    @Expose
    val updateLocation : Int? = null,

    var note : String? = null,

    var amount : Double? = null
)
