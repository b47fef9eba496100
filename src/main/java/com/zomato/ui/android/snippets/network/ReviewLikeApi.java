/*
 * Retrofit declaration of the review like endpoint, sending a review id and an action as form
 * fields.
 */
package com.zomato.ui.android.snippets.network;

import com.zomato.zdatakit.userModals.ReviewLikeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReviewLikeApi {
    /**
     * The review id is sent as a String field, with action beside it.
     */
    @FormUrlEncoded
    @POST(value = "likereview.json")
    Call<ReviewLikeResponse.Container> likeReview(@Field("review_id") String reviewId, @Field("action") String eventId);
}
