/*
 * Retrofit endpoint that posts a form body to pod/payment and parses the reply as
 * PostOrderPaymentResponse.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

interface PostOrderPaymentApi {
  @POST("pod/payment")
  Call<PostOrderPaymentResponse> postPayment(@Body RequestBody requestBody);
}
