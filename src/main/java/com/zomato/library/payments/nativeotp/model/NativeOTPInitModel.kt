/*
 * Carries the data that starts the native OTP flow; of its four private fields only trackId has a
 * getter, and the rest stay hidden.
 */
package com.zomato.library.payments.nativeotp.model

data class NativeOTPInitModel(
        private val orderId: String?,
        private val trackId: String?,
        private val checkoutURL: String?,
        private val responseURL: String?,
        val amount: String?,
        val source: String?,
        val otpMessage: String?,
        val otpLogoUrl: String?,
        val otpBankMessage: String?
) {
    fun getTrackId(): String? = trackId
}
