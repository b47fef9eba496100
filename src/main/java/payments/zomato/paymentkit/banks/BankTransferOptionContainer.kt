/*
 * Wraps a deserialized bank transfer option, and every read of a non-null bank stamps it with the
 * bank transfer method type before returning it.
 */
package payments.zomato.paymentkit.banks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethodType

class BankTransferOptionContainer : Serializable {
    @SerializedName("bank_transfer_option")
    @Expose
    @get:JvmName("getBank")
    var bank: ZBank? = null
        get() {
            field?.setMethodType(PaymentMethodType.BANK_TRANSFER)
            return field
        }
        private set
}
