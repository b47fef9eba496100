/*
 * Bridges the SDK's NetworkCallback to a ResultCallback for the refer fetch. It passes a parsed
 * response to onSuccess and any throwable, possibly null, to onFailure, changing neither.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.zomato.commons.network.ResultCallback

class ReferCompanyFetchCallback(private val callback: ResultCallback<in ReferCompanyResponse>) : NetworkCallback<ReferCompanyResponse>() {

    override fun onError(t: Throwable?) {
        callback.onFailure(t)
    }

    override fun onSuccess(responseData: ReferCompanyResponse) {
        callback.onSuccess(responseData)
    }

}
