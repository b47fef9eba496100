/*
 * Singleton OkHttp interceptor that lets the request proceed, then hands the resulting Response to
 * each registered ResponseListener before returning the same Response to the chain.
 */
package com.zomato.commons.network

import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.Response

object ResponseInterceptor: Interceptor {

    private val listeners = CopyOnWriteArrayList<ResponseListener>(mutableListOf())

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Listeners run synchronously on the calling thread, in list order.
        listeners.forEach { listener ->
            listener.onResponse(response)
        }
        return response
    }

}
