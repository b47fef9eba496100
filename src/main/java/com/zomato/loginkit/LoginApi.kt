/*
 * Retrofit declarations of the login endpoints: Facebook and Google token exchange, guest login,
 * OTP login, an auth-token request for an email, and sign-up. Form-encoded calls send their
 * credentials as fields, and every call also merges caller-supplied query parameters into the URL.
 * Each method returns an unexecuted Call, so the caller chooses synchronous or queued execution.
 */
package com.zomato.loginkit

import com.zomato.loginkit.model.ApiResponse2
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.ResponseContainer
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

internal interface LoginApi {

    @FormUrlEncoded
    @POST("auth.json?isFacebook=true")
    fun loginWithFacebook(@Field("fb_token") fbToken: String,
                          @Field("fb_permission") permission: String,
                          @QueryMap params: Map<String, String>): Call<LoginDetails.Container>

    @FormUrlEncoded
    @POST("auth.json?isGoogle=true")
    fun loginWithGoogle(@Field("id_token") idToken: String,
                        @QueryMap params: Map<String, String>): Call<LoginDetails.Container>

    /**
     * Not form-encoded: guest login sends only query parameters and returns the generic container.
     */
    @POST("guest_login.json")
    fun guestLogin(@QueryMap appParams: Map<String, String>): Call<ResponseContainer>

    @FormUrlEncoded
    @POST("auth")
    fun loginWithOtp(@Field("email") email: String, @Field("otp") otp: String,
                     @QueryMap params: Map<String, String>): Call<LoginDetails.Container>

    @FormUrlEncoded
    @POST("auth/token")
    fun fetchAuthToken(@Field("email") email: String,
                       @QueryMap params: Map<String, String>): Call<ApiResponse2>

    @FormUrlEncoded
    @POST("signup.json")
    fun signUp(@Field("email") email: String,
               @Field("name") name: String,
               @QueryMap params: Map<String, String>): Call<LoginDetails.Container>
}
