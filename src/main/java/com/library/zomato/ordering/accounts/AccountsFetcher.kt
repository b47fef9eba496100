/*
 * Declares an asynchronous fetch of the app config, whose result or failure is delivered through a
 * ResultCallback.
 */
package com.library.zomato.ordering.accounts

import com.library.zomato.ordering.order.accounts.config.AppConfigResponse
import com.zomato.commons.network.ResultCallback

interface AccountsFetcher {

    fun fetchAccounts(callback: ResultCallback<in AppConfigResponse>)
}
