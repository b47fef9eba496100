/*
 * Carries a virtual account's name and number, each with its own header text, plus expiry text,
 * all read from snake_case keys. Every value is a nullable string that defaults to null, and the
 * class is Serializable so that BankTransferDetails can nest it.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VirtualAccountDetails : Serializable {
    @Expose
    @SerializedName("account_name_header")
    var accountNameHeader: String? = null

    @Expose
    @SerializedName("account_number_header")
    var accountNumberHeader: String? = null

    @Expose
    @SerializedName("account_name")
    var accountName: String? = null

    @Expose
    @SerializedName("account_number")
    var accountNumber: String? = null

    @Expose
    @SerializedName("account_expiry_text")
    var accountExpiryText: String? = null
}
