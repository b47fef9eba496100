/*
 * OkHttp interceptor that records a Firebase Performance HTTP metric for each request. It times
 * the call across chain.proceed and attaches the URL, method, status code, content type and
 * payload sizes.
 */
package com.zomato.commons.perftrack

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Interceptor
import okhttp3.Response

class PerformanceInterceptor: Interceptor {

    private val fbPerf = FirebasePerformance.getInstance()

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val metric = fbPerf.newHttpMetric(request.url().toString(), request.method())

        metric.start()
        // A request without a body is recorded as size 0.
        metric.setRequestPayloadSize(request.body()?.contentLength() ?: 0L)

        // If proceed throws, stop is never reached, so no metric is recorded for that call.
        val response = chain.proceed(request)

        metric.setHttpResponseCode(response.code())
        metric.setResponseContentType(response.header("Content-Type"))
        metric.setResponsePayloadSize(response.body()?.contentLength() ?: 0L)

        metric.stop()

        return response
    }

}
