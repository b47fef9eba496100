/*
 * Declares the Retrofit service for table bookings: creating, modifying, cancelling, rating and
 * seating bookings, reading booking details, status and history, checking availability, and
 * loading config and dining preferences. Relative paths resolve against whatever base URL the
 * Retrofit instance is built with. Suspend methods return a Response that the caller inspects for
 * HTTP status. The other methods return a Call that does nothing until the caller executes or
 * enqueues it. Every method takes an options map whose entries are appended as query parameters.
 */
package com.zomato.android.book.api

import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.DiningPreference
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BookingApi {
    /**
     * Sends a form-encoded POST to the path given by type, so one method serves any endpoint whose
     * path is a single segment. Path values are URL-encoded by default, so a slash in type becomes
     * %2F rather than a new segment. The flags isBirthday, isAnniversary and isFirstTime are sent
     * as integers. Retrofit expands prefList into one preferences_selected field per element, so
     * an empty list sends no such field.
     */
    @FormUrlEncoded
    @POST("{type}")
    suspend fun addBooking(@Path(value = "type") type: String,
                           @Field("res_id") resId: String,
                           @Field("party_size") partySize: String,
                           @Field("time") time: String,
                           @Field("date") date: String,
                           @Field("notes") notes: String,
                           @Field("is_birthday") isBirthday: Int,
                           @Field("is_anniversary") isAnniversary: Int,
                           @Field("firstname") firstName: String,
                           @Field("lastname") lastName: String,
                           @Field("iso_code") isoCode: String,
                           @Field("country_id") countryId: Int,
                           @Field("is_firsttime") isFirstTime: Int,
                           @Field("session_id") sessionId: String,
                           @Field("req_params") reqParams: String,
                           @Field("email") email: String,
                           @Field("phone") phone: String,
                           @Field("deal_key") dealKey: String,
                           @Field("mapping_key") mappingKey: String,
                           @Field("mapping_value") mappingValue: String,
                           @Field("source_id") sourceId: Int,
                           @Field("preferences_selected") prefList: List<String>,
                           @Field("user_id") userId: String,
                           @Field("previous_search_id") previousSearchId: String,
                           @QueryMap options: Map<String, String>): Response<AddBookingResponse.Container>

    /**
     * Takes the same form fields as addBooking except previous_search_id, and posts them to
     * {type}/{orderId}/modify, so the booking to change is named only by the orderId path segment.
     * As a suspend function returning Response, a non-2xx reply comes back as a Response rather
     * than an exception, while network failures are thrown.
     */
    @FormUrlEncoded
    @POST("{type}/{orderId}/modify")
    suspend fun modifyBooking(@Path(value = "type") type: String,
                              @Path(value = "orderId") orderId: String,
                              @Field("res_id") resId: String,
                              @Field("party_size") partySize: String,
                              @Field("time") time: String,
                              @Field("date") date: String,
                              @Field("notes") notes: String,
                              @Field("is_birthday") isBirthday: Int,
                              @Field("is_anniversary") isAnniversary: Int,
                              @Field("firstname") firstName: String,
                              @Field("lastname") lastName: String,
                              @Field("iso_code") isoCode: String,
                              @Field("country_id") countryId: Int,
                              @Field("is_firsttime") isFirstTime: Int,
                              @Field("session_id") sessionId: String,
                              @Field("req_params") reqParams: String,
                              @Field("email") email: String,
                              @Field("phone") phone: String,
                              @Field("deal_key") dealKey: String,
                              @Field("mapping_key") mappingKey: String,
                              @Field("mapping_value") mappingValue: String,
                              @Field("source_id") sourceId: Int,
                              @Field("preferences_selected") prefList: List<String>,
                              @Field("user_id") userId: String,
                              @QueryMap options: Map<String, String>): Response<AddBookingResponse.Container>

    /**
     * reasonIds is a single string field, so callers holding several reasons must join them into
     * one value before the call.
     */
    @FormUrlEncoded
    @POST("{type}/{orderId}/cancel")
    suspend fun cancelBooking(@Path(value = "type") type: String,
                              @Path(value = "orderId") orderId: String,
                              @Field("reason_ids") reasonIds: String,
                              @Field("reason_text") reasonText: String,
                              @Field("user_id") userId: String,
                              @QueryMap options: Map<String, String>): Response<CancelBookingResponse.Container>

    /**
     * isNoShow and rating travel as strings, so any number formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("{endPoint}/{orderId}/rate")
    fun rateBooking(@Path(value = "endPoint") endPoint: String,
                    @Path("orderId") orderId: String,
                    @Field("is_no_show") isNoShow: String,
                    @Field("rating") rating: String,
                    @Field("reason_id") reasonId: String,
                    @Field("reason_text") reasonText: String,
                    @QueryMap options: Map<String, String>): Call<BookingBaseResponse>

    /**
     * The id parameter fills the orderId path segment, and isSeated is sent as a string form
     * field.
     */
    @FormUrlEncoded
    @POST("{endPoint}/{orderId}/seated")
    fun markSeated(@Path(value = "endPoint") endPoint: String,
                   @Path("orderId") id: String,
                   @Field("user_id") userId: String,
                   @Field("reason_ids") reasonIds: String,
                   @Field("is_seated") isSeated: String,
                   @QueryMap options: Map<String, String>): Call<BookingBaseResponse>

    /**
     * This GET has no body, so user_id goes in the query string alongside the entries of options.
     */
    @GET("{type}/{id}/info")
    fun getBookingDetails(@Path(value = "type") type: String,
                          @Path("id") id: String,
                          @Query("user_id") userId: String,
                          @QueryMap options: Map<String, String>): Call<BookingDetails.ResponseContainer>

    /**
     * The path is fixed rather than built from a type argument. orderIds is one form field, so
     * several ids must already be combined into a single string.
     */
    @FormUrlEncoded
    @POST("medio/status")
    fun getMedioStatus(@Field("order_ids") orderIds: String,
                       @QueryMap options: Map<String, String>): Call<BookingHistoryResponse>

    /**
     * The nullable fields are optional because Retrofit leaves out a form field whose value is
     * null. For example, passing null for orderId sends no order_id at all.
     */
    @FormUrlEncoded
    @POST("bookings/checkavailability")
    suspend fun checkAvailability(@Field("res_id") resId: String,
                                  @Field("party_size") partySize: String,
                                  @Field("time") time: String,
                                  @Field("date") date: String,
                                  @Field("session_id") sessionId: String?,
                                  @Field("mapping_key") mappingKey: String?,
                                  @Field("mapping_value") mappingValue: String?,
                                  @Field("req_params") reqParams: String?,
                                  @Field("order_id") orderId: String?,
                                  @Field("previous_search_id") previousSearchId: String?,
                                  @QueryMap options: Map<String, String>): Response<CheckAvailabilityResponse>?


    @GET("user/{userId}/bookings")
    suspend fun getBookingHistory(@Path("userId") userId: String,
                                  @QueryMap options: Map<String, String>): Response<BookingHistoryResponse>

    /**
     * Only res_id is sent in the body, and everything else comes through options.
     */
    @FormUrlEncoded
    @POST("bookings/config")
    suspend fun getBookingConfig(@Field("res_id") resId: String,
                                 @QueryMap options: Map<String, String>): Response<ConfigResponse>

    /**
     * resId and orderId are Ints here, while the other methods take ids as strings. date and time
     * may be null, in which case those fields are left out of the form.
     */
    @FormUrlEncoded
    @POST("bookings/diningpreferences")
    fun fetchDiningPreferences(@Field("res_id") resId: Int,
                               @Field("date") date: String?,
                               @Field("time") time: String?,
                               @Field("order_id") orderId: Int,
                               @QueryMap options: Map<String, String>): Call<DiningPreference.Container>

}
