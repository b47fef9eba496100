/*
 * Retrofit interface for a form-encoded POST to order/modify_order; Retrofit leaves out null
 * fields, so absent instructions or reason_id are not sent.
 */
package com.library.zomato.ordering.postorder.network

import com.library.zomato.ordering.postorder.data.PostOrderBaseResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PostOrderService {
    @POST("order/modify_order")
    @FormUrlEncoded
    fun modifyOrder(
            @Field("tab_id") id: String,
            @Field("method") method: String?,
            @Field("instructions") instruction: String?,
            @Field("reason_id") reason_id: Int?
    ): Call<PostOrderBaseResponse>
}
