/*
 * Callback contract invoked with each OkHttp Response that ResponseInterceptor observes.
 */
package com.zomato.commons.network

import okhttp3.Response

interface ResponseListener {

    fun onResponse(response: Response)

}
