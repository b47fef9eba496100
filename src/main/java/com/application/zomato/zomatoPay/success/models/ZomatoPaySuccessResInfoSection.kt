/*
 * Restaurant-side block of the payment success page, chosen by ZomatoPaySuccessItemDeserializer
 * for type ZOMATO_PAY_RES_SECTION. It groups a header, the restaurant details, three
 * ZomatoPayPaymentDetail blocks for amount, tip and transaction, and optional security verify
 * data, each parsed from its own key.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

/**
 * Every field defaults to null, so any key missing from the response leaves that part empty and
 * must be checked before use.
 */
class ZomatoPaySuccessResInfoSection(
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
        val resInfoHeader: ZomatoPaySuccessInfoHeaderData? = null,
        @SerializedName("res_details")
        @Expose
        val resPayDetails: ZomatoPayResDetail? = null,
        @SerializedName("amount_details")
        @Expose
        val paymentDetail: ZomatoPayPaymentDetail? = null,
        @SerializedName("tip_details")
        @Expose
        val tipDetails: ZomatoPayPaymentDetail? = null,
        @SerializedName("transaction_details")
        @Expose
        val transactionDetails: ZomatoPayPaymentDetail? = null,
        @Expose
        @SerializedName("verify_data")
        val verifyData: ZomatoPaymentSecurityVerifyData? = null) : PaySuccessItem, Serializable
