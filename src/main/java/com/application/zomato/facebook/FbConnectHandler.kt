/*
 * Sends Facebook login credentials to the server and reports the outcome to an optional listener.
 * A call to loginWithFacebook first signals onStart. It then enqueues an asynchronous request, and
 * that request's callback delivers either onSuccess with the parsed connect data or onError.
 */
package com.application.zomato.facebook

import com.application.zomato.app.FacebookConnectApi
import com.application.zomato.data.FBConnect
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.loginkit.auth.FacebookAuthData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FbConnectHandler(val listener: FacebookCallback?) {

    private val api = RetrofitServiceFactory.createService(FacebookConnectApi::class.java)

    fun loginWithFacebook(facebookAuthData: FacebookAuthData) {
        listener?.onStart()
        api.connectFacebook(facebookAuthData.fbId, facebookAuthData.fbData, facebookAuthData.fbToken, facebookAuthData.fbPermissions, null, NetworkUtils.getVersionMap())
            .enqueue(object : Callback<FBConnect.Container> {

                override fun onResponse(call: Call<FBConnect.Container>?, response: Response<FBConnect.Container>?) {
                    // Only a successful response whose body holds non-null connect data counts as
                    // success. An HTTP error or an empty body reports onError with a null
                    // throwable.
                    if (response != null && response.isSuccessful && response.body() != null && response.body()?.fbConnect != null) {
                        listener?.onSuccess(response.body()!!.fbConnect!!)
                    } else {
                        listener?.onError(null)
                    }
                }

                override fun onFailure(call: Call<FBConnect.Container>?, t: Throwable?) {
                    listener?.onError(t)
                }
            })
    }
}
