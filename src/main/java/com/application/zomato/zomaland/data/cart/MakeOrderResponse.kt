/*
 * Response to placing an order. It carries the checkout and response URLs, the order and track
 * ids, OTP details, the flow type and an optional package intent, plus the event that was ordered.
 */
package com.application.zomato.zomaland.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.StringUtils
import com.zomato.zdatakit.response.PackageUri
import com.zomato.zdatakit.userModals.BaseResponse

class MakeOrderResponse : BaseResponse() {

    @SerializedName("checkout_url")
    @Expose
    val checkoutUrl: String? = null
        get() = StringUtils.orEmpty(field)

    /**
     * Stays 0 when the JSON has no order_id.
     */
    @SerializedName("order_id")
    @Expose
    var orderId: Int = 0

    @SerializedName("event")
    @Expose
    var cartEvent: CartEvent? = null

    @SerializedName("otp_message")
    @Expose
    val otpMessage: String? = null
        get() = StringUtils.orEmpty(field)

    /**
     * Kept private; callers read it through packageIntentData.
     */
    @SerializedName("intent")
    @Expose
    private val intent: PackageUri? = null

    @SerializedName("response_url")
    @Expose
    val responseUrl: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("flow_type")
    @Expose
    val flowType: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("track_id")
    @Expose
    var trackId: String = ""
        get() = StringUtils.orEmpty(field)

    @SerializedName("response_message")
    @Expose
    var responseMsg: String = ""
        get() = StringUtils.orEmpty(field)

    /**
     * Read only through isAuthTypeOtp, where 1 gives true and 0, 2 or any other number gives
     * false.
     */
    @SerializedName("auth_type_otp")
    @Expose
    private val authTypeOtp: Int = 0

    val packageIntentData: PackageUri?
        get() = intent

    val isAuthTypeOtp: Boolean
        get() = authTypeOtp == 1
}
