/*
 * Holds the user's phone, country, currency and email details, which arrive inside the cart
 * response.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isPhoneVerified is an Int flag, not a Boolean, and the country ISD code and phone number arrive
 * as separate strings.
 */
data class ZomalandUserModel(
    @Expose @SerializedName("is_phone_verified") val isPhoneVerified: Int?,
    @Expose @SerializedName("country_id") val countryID: Int?,
    @Expose @SerializedName("country_isd_code") val countryISDCode: String?,
    @Expose @SerializedName("phone") val phoneNumber: String?,
    @Expose @SerializedName("currency") val currency: String?,
    @Expose @SerializedName("currency_affix") val currencyAffix: String?,
    @Expose @SerializedName("email") val email: String?
)
