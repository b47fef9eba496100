/*
 * Contract for the network side of bank handling: fetching the list of disbursement banks and
 * submitting a new account, each reporting back asynchronously through the supplied callback.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.payments.models.PaymentStatusResponse
import com.zomato.library.payments.paymentmethods.model.data.DisbursementBanksData

interface BankDataSource {

    fun fetchBanks(apiCallback: ApiCallback<DisbursementBanksData.DisbursementBanksEnvelope>)

    fun addBank(accName: String, accNumber: String,
                bankCode: String,
                apiCallback: ApiCallback<PaymentStatusResponse.StatusResponseContainer>)
}
