/*
 * Retrofit declaration of the follow endpoint; Retrofit generates the implementation, and the
 * returned Call sends the request.
 */
package com.zomato.ui.android.snippets.network;

import com.zomato.zdatakit.userModals.UserFollowResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FollowApi {
    /**
     * Sends followed_id and action as form-encoded body fields.
     */
    @FormUrlEncoded
    @POST(value = "follow.json")
    Call<UserFollowResponse.Container> followUser(@Field(value = "followed_id") int id, @Field(value = "action") String event);
}
