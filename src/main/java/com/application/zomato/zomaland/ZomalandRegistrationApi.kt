/*
 * Declares the registration flow's two Retrofit endpoints: a GET for FAQs by country and a
 * form-encoded POST for pre-registration, each with an extra caller-supplied query map.
 */
package com.application.zomato.zomaland

import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ZomalandRegistrationApi {

    @GET("zomaland/faqs")
    fun fetchFaqs(@Query("country_id") countryId: Int, @Query("postback_params") postBackParams: String?,
                  @QueryMap queryMap: Map<String, String>):
        Call<GoldFaqResponseContainer>

    /**
     * email, mobile and event_id go in the form body, but city_id travels in the URL query.
     */
    @FormUrlEncoded
    @POST("zomaland/pre_register")
    fun preRegister(@Field("email") email: String, @Field("mobile") phone: String, @Query("city_id") cityId: Int,
                    @Field("event_id") eventId: Int, @QueryMap queryMap: Map<String, String>):
        Call<ZomalandSignupResponse>
}
