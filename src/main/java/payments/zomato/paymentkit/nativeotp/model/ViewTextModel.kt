/*
 * Display strings for the OTP screen: the message, confirm, resend and bank-redirect labels, and
 * the bank logo URL.
 */
package payments.zomato.paymentkit.nativeotp.model

data class ViewTextModel(
        val otpMessageText: String,
        val otpConfirmButtonText: String,
        val otpResendText: String,
        val otpRedirectBankText: String,
        val otpBankLogoImgUrl: String
)
