/*
 * ApiCallback subclass that passes the Retrofit response to the supplied function inside a
 * coroutine launched on GlobalScope, so onResponseImpl returns without waiting for that function.
 */
package com.zomato.commons.network.retrofit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

abstract class BackgroundApiCallback<T>(val method: (Response<T>?) -> Boolean) : ApiCallback<T>() {

    override fun onResponseImpl(call: Call<T>?, response: Response<T>?) {
        GlobalScope.launch { method(response) }
    }

}
