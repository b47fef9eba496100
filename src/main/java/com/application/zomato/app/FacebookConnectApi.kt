/*
 * Retrofit interface for a form-encoded POST to facebookconnect.json. It sends the account id,
 * profile data, token and permissions as fields, adds caller-supplied headers, and parses the
 * reply as an FBConnect.Container. A null responseType is left out of the body.
 */
package com.application.zomato.app

import com.application.zomato.data.FBConnect
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface FacebookConnectApi {

    @POST("facebookconnect.json")
    @FormUrlEncoded
    fun connectFacebook(@Field("fbid") fbId : String,
                        @Field("fbdata") fbData : String,
                        @Field("fb_token") fbToken : String,
                        @Field("fb_permission") fbPermission : String,
                        @Field(value = "response_type") responseType : String?,
                        @HeaderMap headers: MutableMap<String, String> ) : Call<FBConnect.Container>

}
