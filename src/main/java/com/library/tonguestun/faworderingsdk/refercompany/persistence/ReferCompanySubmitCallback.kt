/*
 * Bridges the SDK's NetworkCallback to a ResultCallback for the form submission. It forwards a
 * parsed ContactResponse to onSuccess and any throwable, possibly null, to onFailure unchanged.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

class ReferCompanySubmitCallback(private val callback: ResultCallback<in ContactResponse>) : NetworkCallback<ContactResponse>() {

    override fun onError(t: Throwable?) {
        callback.onFailure(t)
    }

    override fun onSuccess(responseData: ContactResponse) {
        callback.onSuccess(responseData)
    }

}
