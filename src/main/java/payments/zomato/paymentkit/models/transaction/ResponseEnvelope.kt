/*
 * Outer wrapper whose "response" field holds the TransactionResponse; it stays null when the key
 * is absent.
 */
package payments.zomato.paymentkit.models.transaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseEnvelope {

    @Expose
    @SerializedName("response")
    var response: TransactionResponse? = null
        private set

}
