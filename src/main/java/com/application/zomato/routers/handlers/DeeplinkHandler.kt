/*
 * Resolves an incoming link by posting its query parameters and the current location to the
 * redirect endpoint. openDeeplink builds the request and enqueues it asynchronously.
 * RedirectCallback then either opens the returned deeplink and finishes the activity, or logs and
 * runs the caller's fallback when no deeplink arrives or the call fails. The Retrofit service is
 * created once, lazily, on first use.
 */
package com.application.zomato.routers.handlers

import android.app.Activity
import android.net.Uri
import com.application.zomato.routers.RouterContract
import com.application.zomato.routers.data.RedirectRequest
import com.application.zomato.routers.data.RedirectResponse
import com.application.zomato.routers.network.RouterApiService
import com.library.zomato.ordering.searchv14.LocationHelper
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.zdatakit.accessibility.LoginHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object DeeplinkHandler : RouterContract {
    private val routerApiLazy = lazy { RetrofitServiceFactory.createService(RouterApiService::class.java) }
    private val routerApiService by routerApiLazy

    /**
     * Keeps the first value of each parameter name, so ?a=1&a=2 gives {a=1}. On an exception it
     * logs and returns the entries gathered so far.
     */
    fun parseQueryParams(uri: Uri): Map<String, String> {
        val queryParams = mutableMapOf<String, String>()
        val paramNames = uri.queryParameterNames
        try {
            paramNames.forEach {
                uri.getQueryParameter(it)?.let { value -> queryParams.put(it, value) }
            }
        } catch (ex: Exception) {
            ZCrashLogger.logException(ex)
        }
        return queryParams
    }

    fun openDeeplink(activity: Activity, uri: Uri, fallback: Runnable) {
        routerApiService.redirect(
                RedirectRequest(parseQueryParams(uri), LocationHelper.getLocationParams())
        ).enqueue(RedirectCallback(fallback, activity))
    }

    class RedirectCallback(private val fallback: Runnable, private val activity: Activity) : Callback<RedirectResponse> {
        override fun onResponse(call: Call<RedirectResponse>, response: Response<RedirectResponse>) {
            val data = response.body()
            // A non-success response or an empty body also makes this null, so those cases take
            // the fallback path too.
            if (data?.deeplink != null) {
                LoginHelper.openDeeplink(activity, data.deeplink)
                activity.finish()
                return
            }
            // No usable deeplink in the response: report it and run the fallback
            ZCrashLogger.logException(IllegalArgumentException("No deeplink received"))
            fallback.run()
        }

        override fun onFailure(call: Call<RedirectResponse>, throwable: Throwable) {
            ZCrashLogger.logException(throwable)
            fallback.run()
        }
    }
}
