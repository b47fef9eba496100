package com.library.zomato.ordering.tamperproof

import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.b.o
import retrofit2.b.t

/**
 * Retrofit service for the tamper-proof details endpoint, with the tab id sent as the "tab_id"
 * query value.
 */
interface TamperProofApi {

    /** the retrofit api call method to get the tamper proof details */
    @o(a = "order/tamper_proof_description.json")
    fun getTamperProofDetails(@t(a = "tab_id") tabID: String?): Call<TamperProofResponse>

    companion object {
        /** creates the retrofit service for this api */
        fun createApi(): TamperProofApi = RetrofitHelper.createRetrofitService(TamperProofApi::class.java)
    }
}
