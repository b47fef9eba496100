/*
 * Gson model for the user's name, email, phone and country details. Unlike the other models, its
 * constructor has no defaults, and the phone-verified flag is an Int, not a Boolean.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartUserInfo(
    @Expose @SerializedName("user_name") val userName: String?,
    @Expose @SerializedName("user_email") val userEmail: String?,
    @Expose @SerializedName("is_phone_verified") val isPhoneVerified: Int?,
    @Expose @SerializedName("country_id") val countryId: Int?,
    @Expose @SerializedName("country_isd_code") val countryIsdCode: String?,
    @Expose @SerializedName("phone") val phone: String?
)
