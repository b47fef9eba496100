/*
 * Implements the fetcher over the Retrofit ReferCompanyService. Each method builds the call and
 * enqueues it, wrapping the caller's ResultCallback in a NetworkCallback subclass that forwards
 * success and error to it.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

class ReferCompanyDataFetcherImpl(private val service: ReferCompanyService) : ReferCompanyDataFetcher {
    override fun fetchReferCompany(callback: ResultCallback<in ReferCompanyResponse>) {
        // enqueue returns at once; the result reaches callback later through
        // ReferCompanyFetchCallback.
        service.getReferCompany().enqueue(ReferCompanyFetchCallback(callback))
    }

    override fun submitReferCompany(requestBody: ReferCompanySubmitRequestBody, callback: ResultCallback<in ContactResponse>) {
        service.submitReferCompany(requestBody).enqueue(ReferCompanySubmitCallback(callback))
    }
}
