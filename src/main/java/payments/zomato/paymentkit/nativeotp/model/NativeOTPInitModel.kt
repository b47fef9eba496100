/*
 * Start-up data for a native OTP screen: ids, URLs, amount, OTP texts and logo, and flags for
 * showing resend and redirect.
 */
package payments.zomato.paymentkit.nativeotp.model

data class NativeOTPInitModel(
    private val orderId: String?,
    val trackId: String?,
    private val checkoutURL: String?,
    private val responseURL: String?,
    val amount: String?,
    private val source: String?,
    val otpMessage: String?,
    val otpLogoUrl: String?,
    val otpBankMessage: String?,
    val showResend: Boolean,
    val showRedirection: Boolean
)
