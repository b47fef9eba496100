package com.library.zomato.ordering.instructions.data

import com.library.zomato.ordering.crystalrevolution.data.InstructionCommonResponse
import com.zomato.commons.network.retrofit.RetrofitHelper
import retrofit2.Call
import retrofit2.b.c
import retrofit2.b.e
import retrofit2.b.f
import retrofit2.b.o
import retrofit2.b.t

interface InstructionServiceApi {
    /**
     * Form-encoded POST, so every parameter is sent as a form field.
     */
    @e
    @o(a = "order/add_instructions")
    fun postInstructions(
            @c(a = "instruction_data") instructionData: String,
            @c(a = "tab_id") tabId: String?,
            @c(a = "instruction_postback_params") instructionPostBackParams: String?
    ): Call<InstructionCommonResponse>

    /**
     * Null query values are left out of the URL by Retrofit.
     */
    @f(a = "order/get_instruction_suggestions")
    fun fetchInstructions(
            @t(a = "tab_id") tabId: String?,
            @t(a = "is_cash_order") isCashOrder: Boolean,
            @t(a = "source") source: String?,
            @t(a = "res_id") resId: Int?
    ): Call<InstructionsFetchResponse.Container>

    companion object {
        fun create(): InstructionServiceApi =
                RetrofitHelper.createRetrofitService(InstructionServiceApi::class.java)
    }
}
