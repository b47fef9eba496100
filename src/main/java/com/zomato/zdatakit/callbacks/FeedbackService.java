/*
 * Retrofit interface: sendFeedback form-encodes message, attachment and type, POSTs them to
 * feedback.json, and parses the reply as a PhotoAlbumResponse.
 */
package com.zomato.zdatakit.callbacks;

import com.zomato.zdatakit.restaurantModals.PhotoAlbumResponse;

import retrofit2.Call;

public interface FeedbackService {
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("feedback.json?")
    Call<PhotoAlbumResponse> sendFeedback(@retrofit2.http.Field("message") String message, @retrofit2.http.Field("attachment") String attachment, @retrofit2.http.Field("type") String type);
}
