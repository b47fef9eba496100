/*
 * Holds the user's phone-verification, country, phone and currency details as Gson maps them from
 * JSON. Every field is nullable.
 */
package com.application.zomato.infinity.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isPhoneVerified is an Int flag rather than a Boolean, so callers compare it with a number.
 */
data class InfinityUserModel(
        @Expose
        @SerializedName("is_phone_verified")
        val isPhoneVerified: Int?,
        @Expose
        @SerializedName("country_id")
        val countryID : Int?,
        @Expose
        @SerializedName("country_isd_code")
        val countryISDCode:String?,
        @Expose
        @SerializedName("phone")
        val phoneNumber:String?,
        @Expose
        @SerializedName("currency")
        val currency:String?,
        @Expose
        @SerializedName("currency_affix")
        val currencyAffix:String?
        )
