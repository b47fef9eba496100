/*
 * Implements UserFetcher over UserApi through Retrofit and adds a suspending getUser. The callback
 * methods enqueue requests, and UserCallback or PushIdCallback hand the results to a
 * ResultCallback. Failures go to onFailure. Any response delivered, even one without a body, goes
 * to onSuccess, possibly with null.
 */
package com.application.zomato.user.usermanager

import com.application.zomato.data.User
import com.application.zomato.startup.AppSettings
import com.application.zomato.user.profile.api.UserApi
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.notifications.receivers.pushreceiver.UnreadCount
import retrofit2.Call
import retrofit2.Response

class UserFetcherImpl : UserFetcher {

    /**
     * Created once per instance and shared by all three requests.
     */
    private val profileApi = RetrofitServiceFactory.create(UserApi::class.java)

    /**
     * Returns null instead of throwing. An unsuccessful response leaves user null, and any
     * exception is logged and then swallowed.
     */
    suspend fun getUser(userId: Int): User? {
        var user: User? = null

        try {
            val params = NetworkUtils.getVersionMap()
            val response = profileApi.getUserDetails(userId, params)
            if (response.isSuccessful) {
                user = response.body()
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }

        return user
    }

    override fun fetchUser(userId: Int, callback: ResultCallback<in User?>) {
        // Unlike getUser, this request also sends the uid from AppSettings alongside the requested
        // userId.
        val uid = AppSettings.getUid()
        val params = NetworkUtils.getVersionMap()
        profileApi.getUserDetailsForBrowser(userId, uid, params).enqueue(UserCallback(callback))
    }

    override fun fetchPushId(callback: ResultCallback<in Int?>) {
        val params = NetworkUtils.getVersionMap()
        profileApi.getUnreadNotificationCount(params).enqueue(PushIdCallback(callback))
    }

    class PushIdCallback(
            private val callback: ResultCallback<in Int?>
    ) : ApiCallback<UnreadCount>() {
        override fun onFailureImpl(call: Call<UnreadCount>, t: Throwable) {
            callback.onFailure(t)
        }

        override fun onResponseImpl(call: Call<UnreadCount>, response: Response<UnreadCount>) {
            // This is null when either the body or its count is missing. Both cases reach
            // onSuccess(null), not onFailure.
            val unreadCount = response.body()?.count

            if (unreadCount != null) {
                callback.onSuccess(unreadCount)
            } else {
                callback.onSuccess(null)
            }
        }
    }

    class UserCallback(
            private val callback: ResultCallback<in User?>
    ) : ApiCallback<User>() {
        override fun onFailureImpl(call: Call<User>, t: Throwable) {
            callback.onFailure(t)
        }

        override fun onResponseImpl(call: Call<User>, response: Response<User>) {
            // A response without a body is reported as success with null, not as a failure.
            val user = response.body()
            if (user != null) {
                callback.onSuccess(user)
            } else {
                callback.onSuccess(null)
            }
        }
    }
}
