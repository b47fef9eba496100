/*
 * Gson models for the recharge-order reply: the "response" key of the outer container holds the
 * status, order id and message, and each of these may be null.
 */
package payments.zomato.paymentkit.topupwallet.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RechargeResponse(
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("recharge_order_id")
    val rechargeOrderId: String?,
    @Expose
    @SerializedName("message")
    val message: String?
) {

    class RechargeResponseContainer(
        @Expose
        @SerializedName("response")
        val response: RechargeResponse?
    )
}
