/*
 * Holds the virtual account shown for a bank transfer, parsed from JSON. The account number and
 * the name each have a matching header field that carries its label text. All fields are nullable.
 */
package com.zomato.library.payments.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VirtualAccountDetails : Serializable {
        @SerializedName("account_number")
        @Expose
        var accountNumber: String? = null

        @SerializedName("account_name")
        @Expose
        var accountName: String? = null

        @SerializedName("account_number_header")
        @Expose
        var accountNumberHeader: String? = null

        @SerializedName("account_name_header")
        @Expose
        var accountNameHeader: String? = null

        @SerializedName("account_expiry_text")
        @Expose
        var accountExpiryText: String? = null

}
