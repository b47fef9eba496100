/*
 * Inner response model holding status, message and the TransactionDetails block; each is null when
 * its key is absent, and private setters leave filling them to Gson.
 */
package payments.zomato.paymentkit.models.transaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionResponse {

    @Expose
    @SerializedName("status")
    var status: String? = null
        private set

    @Expose
    @SerializedName("transaction")
    var transaction: TransactionDetails? = null
        private set

    @Expose
    @SerializedName("message")
    var message: String? = null
        private set


}
