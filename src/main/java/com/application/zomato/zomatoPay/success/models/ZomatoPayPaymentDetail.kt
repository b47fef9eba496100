/*
 * Shared Gson shape of a title and two subtitle lines. Both success sections reuse it for their
 * amount, tip, transaction, promo and zcredit details, and each part stays null when its key is
 * absent.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class ZomatoPayPaymentDetail(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("subtitle1")
        val subtitle1: TextData? = null,
        @Expose
        @SerializedName("subtitle2")
        val subtitle2: TextData? = null) : Serializable
