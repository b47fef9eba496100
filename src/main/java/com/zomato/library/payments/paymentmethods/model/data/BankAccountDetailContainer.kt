/*
 * Wraps an optional bank account record together with a server flag that decides whether the
 * add-account-details view is shown.
 */
package com.zomato.library.payments.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankAccountDetailContainer : Serializable {

    @SerializedName(value = "account_details")
    @Expose
    var bankAccountDetail: BankAccountDetail? = null
        private set

    /**
     * Only the exact value 1 returns true. A missing flag stays 0.
     */
    fun shouldAddAddAccountDetailView() : Boolean = addBankAccountDetailFlag == 1

    @SerializedName(value = "add_bank_account_details_flag")
    @Expose
    private var addBankAccountDetailFlag: Int = 0
}
