/*
 * Gson model for a phone-verification result that adds request id, verification code, code and
 * show_login to the inherited status and message. VerifyPhoneWrapper reads it from under the
 * response key.
 */
package com.zomato.commons.phoneverification.a

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and toString cover only these four fields, not the
 * inherited status and message.
 */
data class VerifyPhoneResponse(
        @Expose
        @SerializedName("request_id")
        val requestId: Int,

        @Expose
        @SerializedName("verification_code")
        val verificationCode: String,

        @Expose
        @SerializedName("code")
        val code: Int,

        @Expose
        @SerializedName("show_login")
        val showLogin: Int
) : BaseResponse2() {

    companion object {
        class VerifyPhoneWrapper {
            @Expose
            @SerializedName("response")
            var response: VerifyPhoneResponse? = null
                private set
        }
    }

}
