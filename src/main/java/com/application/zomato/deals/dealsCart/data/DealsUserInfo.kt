/*
 * Gson model of the user's profile details, read from snake_case JSON keys.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any missing key leaves null; phone verification arrives as an Int
 * rather than a Boolean.
 */
class DealsUserInfo(
    @SerializedName("user_name") @Expose val userName: String?,
    @SerializedName("user_email") @Expose private val userEmail: String?,
    @SerializedName("is_phone_verified") @Expose val isPhoneVerified: Int?,
    @SerializedName("country_id") @Expose val countryId: Int?,
    @SerializedName("country_isd_code") @Expose val countryIsdCode: String?,
    @SerializedName("phone")  @Expose val phone: String?
)
