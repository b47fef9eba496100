/*
 * Holds the bank-transfer details that Gson reads from snake_case keys, with the account data
 * nested in VirtualAccountDetails. Every field is nullable and defaults to null, so a missing key
 * stays null. The class is Serializable, so it can be passed whole inside a Bundle or Intent.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankTransferDetails : Serializable {
    @Expose
    @SerializedName("img_url")
    var imageUrl: String? = null

    @Expose
    @SerializedName("merchant_name")
    var merchantName: String? = null

    @Expose
    @SerializedName("amount_text")
    var amountText: String? = null

    /**
     * This is a nullable Int, so a missing key leaves it null rather than 0.
     */
    @Expose
    @SerializedName("time_remaining")
    var timeRemaining: Int? = null

    @Expose
    @SerializedName("instruction_url")
    var instructionUrl: String? = null

    @Expose
    @SerializedName("instruction_text")
    var instructionText: String? = null

    @Expose
    @SerializedName("virtual_account_details")
    var virtualAccountDetails: VirtualAccountDetails? = null

    @Expose
    @SerializedName("invoice_url")
    var invoiceUrl: String? = null
}
