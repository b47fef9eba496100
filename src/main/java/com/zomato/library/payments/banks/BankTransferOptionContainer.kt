/*
 * Wraps the bank parsed from bank_transfer_option and hands it out through a getter that stamps
 * its payment method type on every read.
 */
package com.zomato.library.payments.banks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodType
import java.io.Serializable

class BankTransferOptionContainer : Serializable {
    @SerializedName("bank_transfer_option")
    @Expose
    var bank: ZBank? = null
        get() {
            // The parsed bank is always tagged as a bank transfer method
            field?.let {
                it.setMethodType(PaymentMethodType.BANK_TRANSFER)
            }
            return field
        }
        /**
         * Gson writes the field directly, so callers can only read it.
         */
        private set
}
