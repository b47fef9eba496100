/*
 * Implements the bank data source with Retrofit. Each call builds a PaymentMethodsApi service from
 * the shared factory and enqueues the request, so the passed ApiCallback receives the result
 * asynchronously rather than the caller blocking. Fetching sends only the language parameters.
 */
package com.zomato.library.payments.paymentmethods.bank.data

import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.library.payments.models.PaymentStatusResponse
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsApi
import com.zomato.library.payments.paymentmethods.model.data.DisbursementBanksData

class RetrofitBankDataSource : BankDataSource {

    override fun fetchBanks(apiCallback: ApiCallback<DisbursementBanksData.DisbursementBanksEnvelope>) {

        val api = RetrofitServiceFactory.createService(PaymentMethodsApi::class.java)

        api.getBanksForDisbursement(NetworkUtils.buildLanguageParamMap()).enqueue(apiCallback)
    }

    override fun addBank(accName: String, accNumber: String,
                         bankCode: String,
                         apiCallback: ApiCallback<PaymentStatusResponse.StatusResponseContainer>) {

        val api = RetrofitServiceFactory.createService(PaymentMethodsApi::class.java)

        // The API takes the account number before the name, the reverse of this method's parameter
        // order.
        api.addBankAccount(accNumber, accName, bankCode).enqueue(apiCallback)
    }
}
