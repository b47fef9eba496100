package com.library.tonguestun.faworderingsdk.pin.setpin.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the request that sets or changes the PIN
 */
class SetPinRequest(

    @SerializedName("type") private val type: String? = null,
    @SerializedName("otp") private val otp: String? = null,
    @SerializedName("password") private val password: String? = null,

    @SerializedName("current_password") private val currentPassword: String? = null,
    @SerializedName("change") private val change: String? = null
)
