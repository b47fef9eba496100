/*
 * Retrofit description of the two instruction endpoints. One is a form-encoded POST that sends
 * instruction data as a single string field. The other is a GET that fetches suggestions through
 * query parameters. create builds the implementation through the shared RetrofitServiceFactory.
 */
package com.library.zomato.ordering.instructions.data

import com.library.zomato.ordering.crystalrevolution.data.InstructionCommonResponse
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InstructionServiceApi {
    @FormUrlEncoded
    @POST("order/add_instructions")
    fun postInstructions(
            @Field("instruction_data") instructionData: String,
            @Field("tab_id") tabId: String?,
            @Field("instruction_postback_params") instructionPostBackParams: String?
    ): Call<InstructionCommonResponse>

    /**
     * Retrofit leaves null tabId, source or resId out of the query string.
     */
    @GET("order/get_instruction_suggestions")
    fun fetchInstructions(
            @Query("tab_id") tabId: String?,
            @Query("is_cash_order") isCashOrder: Boolean,
            @Query("source") source: String?,
            @Query("res_id") resId: Int?
    ): Call<InstructionsFetchResponse.Container>

    companion object {
        fun create(): InstructionServiceApi =
                RetrofitServiceFactory.createRetrofitService(InstructionServiceApi::class.java)
    }
}
