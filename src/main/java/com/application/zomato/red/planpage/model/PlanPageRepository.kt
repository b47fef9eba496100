/*
 * Issues the plan page network calls (sign-up, plan fetch and activation-code check) through a
 * RedApi service built by RetrofitServiceFactory. Each method first needs the city of the current
 * location from LocationKit, then enqueues an asynchronous call that carries the version map from
 * NetworkUtils. The nested ApiCallback unwraps the inner response object and hands it to the
 * caller's ResultCallback. An empty body is routed into onFailureImpl with a null throwable, so
 * callers see a single failure path. fetchPlans also rejects a payload that has neither sections
 * nor a Red-enabled config.
 */
package com.application.zomato.red.planpage.model

import com.application.zomato.red.api.RedApi
import com.application.zomato.red.data.GoldActivationData
import com.application.zomato.red.data.GoldActivationResponse
import com.application.zomato.red.planpage.model.data.GoldPlanData
import com.application.zomato.red.planpage.model.data.GoldSignupData
import com.application.zomato.red.planpage.model.data.PlanRequestParams
import com.application.zomato.red.planpage.model.data.PlanResponse
import com.application.zomato.red.planpage.model.data.SignupResponse
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class PlanPageRepository {

    /**
     * One service instance is created per repository and shared by all three calls.
     */
    private val api = RetrofitServiceFactory.createService(RedApi::class.java)

    /**
     * Posts a "signup" homepage action with the email, phone, ISD code and city id. When no
     * location or city is known, nothing is sent and the callback is never called.
     */
    fun signUp(callback: ResultCallback<in GoldSignupData>, email: String?, phone: String, isdCode: Int) {
        val city = LocationKit.getZomatoLocation()?.city
        city?.let {
            api.postHomepageAction(email,
                    phone, it.id, isdCode,
                    "signup",
                    NetworkUtils.getVersionMap())
                    .enqueue(object : ApiCallback<SignupResponse>() {
                        // A response with no body or no inner response is reported through
                        // onFailure with a null throwable.
                        override fun onResponseImpl(call: Call<SignupResponse>?, response: Response<SignupResponse>?) {
                            response?.body()?.response?.let {
                                callback.onSuccess(it)
                            } ?: onFailureImpl(call, null)
                        }

                        override fun onFailureImpl(call: Call<SignupResponse>?, t: Throwable?) {
                            callback.onFailure(t)
                        }
                    })
        }
    }

    fun fetchPlans(params: PlanRequestParams?, callback: ResultCallback<in GoldPlanData>) {
        // Here the whole location is needed, not just the city, because its entity latitude and
        // longitude go into the request.
        val location = LocationKit.getZomatoLocation() ?: return
        val city = location.city
        city?.let {
            val reqData: MutableMap<String, String> = NetworkUtils.parseQueryString(params?.params)
            // Version entries are added after the parsed params, so on a shared key the version
            // value replaces the one from params.
            reqData.putAll(NetworkUtils.getVersionMap())
            api.getHomepage(location.entityLatitude, location.entityLongitude,
                    it.id, reqData)
                    .enqueue(object : ApiCallback<PlanResponse>() {
                        override fun onResponseImpl(call: Call<PlanResponse>?, response: Response<PlanResponse>?) {
                            val data = response?.body()?.response
                            if (data != null) {
                                val sections = data.sections
                                val tracking = data.redConfig
                                // Without sections the plans are only usable when the user has Red enabled
                                if(sections != null || tracking != null && tracking.isUserRedEnabled!!) {
                                    callback.onSuccess(data)
                                } else{
                                    onFailureImpl(call, null)
                                }
                            } else {
                                onFailureImpl(call, null)
                            }

                        }

                        override fun onFailureImpl(call: Call<PlanResponse>?, t: Throwable?) {
                            callback.onFailure(t)
                        }
                    })
        }
    }

    fun activateCode(callback: ResultCallback<in GoldActivationData>, code: String) {
        val city = LocationKit.getZomatoLocation()?.city
        city?.let {
            // Checks the code against the current city's id, then returns the inner activation
            // data, or a failure when the body is empty. With no city, no request is made.
            api.checkActivationCode(it.id, code, NetworkUtils.getVersionMap())
                    .enqueue(object : ApiCallback<GoldActivationResponse>() {
                        override fun onResponseImpl(call: Call<GoldActivationResponse>?, response: Response<GoldActivationResponse>?) {
                            // As in signUp, an empty body is reported through onFailure.
                            response?.body()?.response?.let {
                                callback.onSuccess(it)
                            } ?: onFailureImpl(call, null)
                        }

                        override fun onFailureImpl(call: Call<GoldActivationResponse>?, t: Throwable?) {
                            callback.onFailure(t)
                        }
                    })
        }
    }
}
