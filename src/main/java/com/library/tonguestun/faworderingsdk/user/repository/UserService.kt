/*
 * Retrofit interface for the user endpoints, each sent with the same versioned Accept header. Two
 * styles coexist: methods returning Call are enqueued by UserRepositoryImpl for callbacks, while
 * suspend methods return Response and must run in a coroutine.
 */
package com.library.tonguestun.faworderingsdk.user.repository

import com.library.tonguestun.faworderingsdk.user.models.UserRequest
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.library.tonguestun.faworderingsdk.user.models.userprofile.MessageDeeplinkData
import com.library.tonguestun.faworderingsdk.user.models.userprofile.ResponseDataWrapper
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserService {

    /**
     * The Accept header is declared on each method, so changing the version means editing all
     * five.
     */
    @GET("users/details")
    @Headers("Accept: application/vnd.employee.ordering.example; version=5")
    fun getUserDetails(): Call<UserResponse>

    /**
     * Same path and body as updateUserCall; the two differ only in suspend Response versus Call.
     */
    @POST("users/update")
    @Headers("Accept: application/vnd.employee.ordering.example; version=5")
    suspend fun updateUser(@Body requestBody: UserRequest): Response<UserResponse>

    /**
     * Posts with no body and parses the reply as MessageDeeplinkData.
     */
    @POST("users/unlink_user")
    @Headers("Accept: application/vnd.employee.ordering.example; version=5")
    suspend fun unlinkUser(): Response<MessageDeeplinkData>

    @POST("users/update")
    @Headers("Accept: application/vnd.employee.ordering.example; version=5")
    fun updateUserCall(@Body requestBody: UserRequest): Call<UserResponse>

    @GET("users/profile")
    @Headers("Accept: application/vnd.employee.ordering.example; version=5")
    suspend fun getProfile(): Response<ResponseDataWrapper>

}
