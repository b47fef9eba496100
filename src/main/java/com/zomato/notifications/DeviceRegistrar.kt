/*
 * Registers the current push token with the backend by building a form-encoded POST through a
 * Retrofit service and running it synchronously on the calling thread. registerDevice gathers the
 * client id and stored app id, city and coordinates, sends them with the token, and reports the
 * outcome to analytics before returning whether registration counted as successful.
 */
package com.zomato.notifications

import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.NetworkClient
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.notifications.analytics.NotificationAnalytics
import com.zomato.notifications.notification.data.NotificationResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap
import java.io.IOException

object DeviceRegistrar {

    private var lastCall: Call<NotificationResponse>? = null

    /**
     * Retrofit's execute can throw IOException on network failure, and it reaches the caller
     * instead of becoming false.
     */
    @Throws(IOException::class)
    fun registerDevice(token: String): Boolean {
        NotificationAnalytics.logAddDeviceCallStarted()
        val addDeviceService = RetrofitServiceFactory.create(
            AddDeviceService::class.java
        )
        val clientId = NetworkClient.getClientId()
        // Missing preferences fall back to an empty app id, city 0 and coordinates "0", so the
        // request is still sent.
        val uuid = AppPreferences.getString("app_id", "")
        val cityId = AppPreferences.getInt("city_id", 0)
        val lat = AppPreferences.getString("lat1", "0")
        val lon = AppPreferences.getString("lon1", "0")
        val networkParams = NetworkUtils.buildLanguageParamMap()
        val pushEnabled = 1
        val call = addDeviceService.addUserDevice(
            clientId,
            uuid,
            token,
            pushEnabled,
            cityId,
            lat,
            lon,
            networkParams
        )
        lastCall = call
        var isRegistrationSucceeded = false
        // execute blocks until the response arrives, so this must not run on the main thread.
        val registeredDeviceResponse = call?.execute()

        registeredDeviceResponse?.let {
            if (it.isSuccessful) {
                isRegistrationSucceeded = true
            } else {
                NotificationAnalytics.logAddDeviceCallFailure()
            }
        } ?: run {
            NotificationAnalytics.logAddDeviceCallFailure()
        }

        // Success is logged on any HTTP success, but true is returned only when the body is absent
        // or reports success; a 200 whose body isSuccess() is false logs success yet returns
        // false.
        if (isRegistrationSucceeded) {
            NotificationAnalytics.logAddDeviceCallSuccess()
            val registeredDevice = registeredDeviceResponse?.body()
            if (registeredDevice == null || registeredDevice.isSuccess()) {
                return true
            }
        }
        return false
    }

    /**
     * Form fields go in the request body, while networkParams are appended to the same URL as
     * query parameters.
     */
    private interface AddDeviceService {
        @FormUrlEncoded
        @POST("add_user_device.json")
        fun addUserDevice(
            @Field("client_id") clientId: String,
            @Field("uuid") uuid: String,
            @Field("device_token") deviceToken: String,
            @Field("push_enabled") isPushEnabled: Int,
            @Field("city_id") cityId: Int,
            @Field("lat") lat1: String,
            @Field("lon") lon1: String,
            @QueryMap networkParams: MutableMap<String, String>
        ): Call<NotificationResponse>?
    }
}
