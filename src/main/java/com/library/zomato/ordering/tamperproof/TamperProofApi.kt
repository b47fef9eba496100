package com.library.zomato.ordering.tamperproof

import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the tamper-proof details endpoint, with the tab id sent as the "tab_id"
 * query value.
 */
interface TamperProofApi {

    /** the retrofit api call method to get the tamper proof details */
    @POST("order/tamper_proof_description.json")
    fun getTamperProofDetails(@Query("tab_id") tabID: String?): Call<TamperProofResponse>

    companion object {
        /** creates the retrofit service for this api */
        fun createApi(): TamperProofApi = RetrofitServiceFactory.createRetrofitService(TamperProofApi::class.java)
    }
}
