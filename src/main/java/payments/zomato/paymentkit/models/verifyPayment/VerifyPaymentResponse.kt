/*
 * Gson model of a payment verification reply. The raw status and message fields are private, and
 * callers read them through derived getters.
 */
package payments.zomato.paymentkit.models.verifyPayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentUtils

class VerifyPaymentResponse {

    @Expose
    @SerializedName("retry_count")
    var retryCount = 0
        private set

    @Expose
    @SerializedName("status")
    private val status: String = ""

    @Expose
    @SerializedName("track_id")
    private val trackId: String = ""

    @Expose
    @SerializedName("poll_interval")
    val pollInterval: Int = 5

    @Expose
    @SerializedName("message")
    private var rawMessage: String? = ""

    /**
     * Recomputed from the raw status string by PaymentUtils.parseStatus on every read; nothing is
     * cached.
     */
    val statusCode: Int
        get() = PaymentUtils.parseStatus(status)

    /**
     * Never null: a JSON null message becomes an empty string.
     */
    val message: String
        get() = rawMessage ?: ""

    /**
     * Unwraps the top-level "response" object; its setter is private, so it is only filled by
     * deserialization.
     */
    class VerifyPaymentResponseContainer {
        @Expose
        @SerializedName("response")
        var response: VerifyPaymentResponse? = null
            private set
    }
}
