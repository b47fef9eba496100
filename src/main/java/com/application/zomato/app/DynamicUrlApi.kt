/*
 * Retrofit interface that form-posts parameters to a caller-supplied relative path. Because
 * encoded is true, the path is inserted as given, slashes included, without escaping.
 */
package com.application.zomato.app

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface DynamicUrlApi {

    @FormUrlEncoded
    @POST("{url}")
    fun fetchUrl(@Path(value = "url", encoded = true) url: String, @FieldMap parameters: Map<String, String>) : Call<Any>
}
