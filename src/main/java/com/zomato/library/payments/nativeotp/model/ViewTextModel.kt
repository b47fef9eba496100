/*
 * Bundles the five OTP screen texts, the bank logo URL among them, as non-null strings read
 * through plain getters, with equality and copy coming from the data class.
 */
package com.zomato.library.payments.nativeotp.model

data class ViewTextModel(
        private val otpMessageText: String,
        private val otpConfirmButtonText: String,
        private val otpResendText: String,
        private val otpRedirectBankText: String,
        private val otpBankLogoImgUrl: String
) {

    fun getOtpMessageText() = otpMessageText

    fun getOtpConfirmButtonText() = otpConfirmButtonText

    fun getOtpResendText() = otpResendText

    fun getOtpRedirectBankText() = otpRedirectBankText

    fun getOtpBankLogoImgUrl() = otpBankLogoImgUrl
}
