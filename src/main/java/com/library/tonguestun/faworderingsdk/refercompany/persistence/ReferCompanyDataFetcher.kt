/*
 * Abstracts the two refer-company network calls so ReferCompanyRepository depends only on
 * callbacks. One call loads the screen content; the other posts the filled form and answers with a
 * ContactResponse.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

interface ReferCompanyDataFetcher {

    fun fetchReferCompany(callback: ResultCallback<in ReferCompanyResponse>)

    fun submitReferCompany(requestBody: ReferCompanySubmitRequestBody, callback: ResultCallback<in ContactResponse>)
}
