/*
 * Gson model of server meta data: disclaimer, verify and OTP texts and a retry interval, which
 * updateFrom overwrites from a newer copy.
 */
package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MetaData (
    @SerializedName("disclaimer_text") @Expose var disclaimerText: String?,
    @SerializedName("retry_interval") @Expose var retryInterval: Int,
    @SerializedName("verify_message") @Expose var verifyMessage: String?,
    @SerializedName("otp_message") @Expose var otpMessage: String?,
    var extraInfo: String?
){
    /**
     * Copies the four serialized fields from metaData and leaves extraInfo unchanged; a null
     * argument changes nothing.
     */
    fun updateFrom(metaData: MetaData?) {
        metaData?.let {
            verifyMessage = it.verifyMessage
            otpMessage = it.otpMessage
            disclaimerText = it.disclaimerText
            retryInterval = it.retryInterval
        }
    }
}
