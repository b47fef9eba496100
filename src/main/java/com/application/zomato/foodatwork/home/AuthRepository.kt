/*
 * Contract for an asynchronous login that reports the auth result to a callback instead of
 * returning it.
 */
package com.application.zomato.foodatwork.home

import com.zomato.commons.network.ResultCallback

interface AuthRepository {
    fun login(mobile: String, name: String, callback: ResultCallback<in FwAuthData>)
}
