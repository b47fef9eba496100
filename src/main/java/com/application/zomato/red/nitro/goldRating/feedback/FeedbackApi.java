/*
 * Declares two Retrofit calls whose relative URL the caller supplies whole. One is a form-encoded
 * POST that submits feedback fields, the other a GET that loads feedback details, and both send
 * extra query parameters.
 */
package com.application.zomato.red.nitro.goldRating.feedback;

import com.application.zomato.red.unrated.GoldFeedbackDetails;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FeedbackApi {
    /**
     * encoded = true keeps the path exactly as given, so slashes and other characters in it are
     * not escaped again.
     */
    @FormUrlEncoded
    @POST("{path}")
    Call<FeedbackResponse.FeedbackEnvelope> postFeedback(@Path(value = "path", encoded = true) String path,
                                                         @FieldMap HashMap<String,String> fieldMap,
                                                         @QueryMap Map<String, String> options);

    @GET("{path}")
    Call<GoldFeedbackDetails.Container> getFeedbackDetails(@Path(value = "path", encoded = true) String path,
                                                           @QueryMap Map<String, String> options);
}
