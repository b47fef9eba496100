/*
 * Models a transaction status reply read by Gson, with ResponseHolder wrapping it under
 * "response". The getters turn a null track id or message into an empty string, and statusCode is
 * parsed from the raw status text by PaymentUtils on every read.
 */
package payments.zomato.paymentkit.models.status

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentUtils

class TransactionStatus {

    class ResponseHolder {
        @Expose
        @SerializedName("response")
        var response: TransactionStatus? = null
            private set
    }

    @Expose
    @SerializedName("status")
    private var status: String = ""

    @Expose
    @SerializedName("track_id")
    private var trackId: String? = ""

    @Expose
    @SerializedName("message")
    private var message: String? = ""

    fun getTrackId(): String = trackId ?: ""

    fun getMessage(): String = message ?: ""

    val statusCode: Int
        get() = PaymentUtils.parseStatus(status)
}
