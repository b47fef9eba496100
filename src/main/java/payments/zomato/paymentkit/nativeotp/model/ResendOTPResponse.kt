/*
 * Gson-mapped reply to an OTP resend. The message and retry count are public, while the track id
 * and URLs stay private.
 */
package payments.zomato.paymentkit.nativeotp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResendOTPResponse(
    @Expose
    @SerializedName("message")
    val message: String?,

    @Expose
    @SerializedName("track_id")
    private val trackId: String?,

    @Expose
    @SerializedName("checkout_url")
    private val checkoutUrl: String?,

    @Expose
    @SerializedName("response_url")
    private val responseUrl: String?,

    @Expose
    @SerializedName("retry_count")
    val retryCount: Int?
) {
    /**
     * Envelope of the resend call; NativeOtpViewModel.resendOtp reads responseContainer from it.
     */
    data class Container(
        @Expose
        @SerializedName("response")
        val responseContainer: ResendOTPResponse
    )
}
