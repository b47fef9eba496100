/*
 * Declares the Red endpoints as Retrofit calls, each returning a Call that the caller executes or
 * enqueues. GET methods send every parameter in the query string. FormUrlEncoded POSTs send @Field
 * values as the form body, while @Query and @QueryMap values still go in the URL. Most methods
 * take a QueryMap for extra query parameters merged into the URL.
 */
package com.application.zomato.red.api;

import com.application.zomato.red.data.UnlockedPageWrapper;
import com.application.zomato.red.data.GoldActivationResponse;
import com.application.zomato.red.planpage.model.data.PlanResponse;
import com.application.zomato.red.planpage.model.data.SignupResponse;
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipResponse;
import com.application.zomato.red.screens.cancelmembership.data.CancellationFeedbackPageData;
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer;
import com.application.zomato.red.thankyoupage.GoldThankYouModelContainer;
import com.zomato.restaurantkit.newRestaurant.data.RedData;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.Call;

/**
 * Retrofit interface for the Red APIs
 */

public interface RedApi {

    /**
     * Location and city id are sent as fixed query parameters, and the map adds further parameters
     * beside them.
     */
    @GET("red/homepage.json")
    Call<PlanResponse> getHomepage(@Query("lat") double lat, @Query("lon") double lon, @Query("city_id") int cityId, @QueryMap Map<String, String> body);

    /**
     * This posts to the same path as getHomepage, but city_id stays in the URL while the email,
     * phone, ISD code and action go in the form body.
     */
    @FormUrlEncoded
    @POST("red/homepage.json")
    Call<SignupResponse> postHomepageAction(@Field("email") String email, @Field("phone") String phoneNumber, @Query("city_id") int cityId, @Field("isd_code") int isdCode, @Field("action") String action, @QueryMap Map<String, String> orderParameters);

    /**
     * The reply is parsed as an error wrapper, so the caller reads a title and message from it.
     */
    @FormUrlEncoded
    @POST("red/request_callback.json")
    Call<ErrorResponse.Wrapper> requestCallback(@Field("res_id") int resId, @Field("phone") String phone, @QueryMap Map<String, String> body);

    /**
     * Here city_id is sent as a form field, not as a query parameter as on the homepage calls.
     */
    @FormUrlEncoded
    @POST("red/pre_unlock_visit.json")
    Call<RedData.Container> preUnlockVisit(@Field("res_id") int resId, @Field("city_id") int cityId, @QueryMap Map<String, String> body);

    /**
     * unlockVisit and currentVisit share one response type; one unlocks by restaurant id and the
     * other reads an existing visit by visit id.
     */
    @FormUrlEncoded
    @POST("red/unlock_visit.json")
    Call<UnlockedPageWrapper.Container> unlockVisit(@Field("res_id") int resId, @QueryMap Map<String, String> body);

    @FormUrlEncoded
    @POST("red/current_visit.json")
    Call<UnlockedPageWrapper.Container> currentVisit(@Field("visit_id") int visitId, @QueryMap Map<String, String> body);

    /**
     * Both the form body and the query string come entirely from the caller's maps.
     */
    @FormUrlEncoded
    @POST("red/thankyou.json")
    Call<GoldThankYouModelContainer> getThankYouPage(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> queries);

    /**
     * This call has no .json suffix and no query map, and its only form field is the refund
     * amount.
     */
    @FormUrlEncoded
    @POST("red/cancel_membership")
    Call<CancelMembershipResponse> cancelMembership(@Field("refund_amount") Float refundAmount);

    /**
     * Unlike the other endpoints, city_id is taken here as a String.
     */
    @GET("red/faqs.json")
    Call<GoldFaqResponseContainer> getFaqs(@Query("city_id") String cityId, @Query("tag_id") String tagId, @QueryMap Map<String, String> queryParams);

    @FormUrlEncoded
    @POST("red/cancellation_status_page")
    Call<CancellationFeedbackPageData> cancellationStatus(@Field("refund_id") String refundId);

    /**
     * The body is returned raw as a ResponseBody and is not parsed into a model.
     */
    @FormUrlEncoded
    @POST("red/submit_membership_cancellation_feedback")
    Call<ResponseBody> submitCancellationFeedback(@Field("refund_id") String refundId, @Field("reason_id") String reasonId);

    /**
     * This POST carries no parameters at all, so it is not form-encoded.
     */
    @POST("red/cancel_membership_page")
    Call<CancellationFeedbackPageData> cancelMembershipPage();

    /**
     * The activation code travels in the query string of a GET, next to the city id.
     */
    @GET("red/check_activation_code")
    Call<GoldActivationResponse> checkActivationCode(@Query("city_id") int cityId, @Query("code") String code, @QueryMap Map<String, String> queryParams);

}
