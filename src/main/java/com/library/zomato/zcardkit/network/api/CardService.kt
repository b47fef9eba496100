/*
 * Declares the Retrofit endpoints for card payment flows: fetching card validation data,
 * tokenizing and recaching a card at caller-supplied URLs with per-request headers, and adding,
 * editing or removing a saved card. Each method returns an unexecuted Call, so the caller must
 * execute or enqueue it to send anything. Fixed paths resolve against the Retrofit base URL.
 */
package com.library.zomato.zcardkit.network.api

import com.library.zomato.zcardkit.network.responses.CardRecacheResponse
import com.library.zomato.zcardkit.network.responses.CardTokenizeResponse
import com.library.zomato.zcardkit.network.responses.CardValidationResponse
import com.library.zomato.zcardkit.network.responses.GenericResponseContainer
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.HashMap

interface CardService {

    /**
     * All four query values are non-null strings that Retrofit appends to the query string.
     */
    @GET("payments/get_card_validation_data")
    fun getCardValidationData(
            @Query("service_type") serviceType: String,
            @Query("country_id") countryID: String,
            @Query("source") source: String,
            @Query("user_id") userID: String): Call<CardValidationResponse>

    @POST
    fun tokenizeCard(
            @Url url: String,
            @HeaderMap headers: HashMap<String, String>,
            @Body endPoint: RequestBody): Call<CardTokenizeResponse>

    /**
     * The service type travels as a query parameter, while the card details go in a RequestBody
     * that the caller encodes.
     */
    @POST("payments/add_card.json")
    fun addCard(@Query("service_type") serviceType: String, @Body endPoint: RequestBody): Call<GenericResponseContainer>

    @POST
    fun recacheCard(
            @Url url: String,
            @HeaderMap headers: HashMap<String, String>,
            @Body endPoint: RequestBody): Call<CardRecacheResponse>

    @POST("payments/edit_card.json")
    fun editCard(@Query("service_type") serviceType: String, @Body endPoint: RequestBody): Call<GenericResponseContainer>

    @POST("payments/remove_card.json")
    fun removeCard(@Query("service_type") serviceType: String, @Body endPoint: RequestBody): Call<GenericResponseContainer>
}
