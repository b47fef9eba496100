/*
 * Retrofit endpoints for the chat backend: fetch the chat token, fetch any absolute URL as a raw
 * body, and fetch chat tags for a service, city and action.
 */
package com.library.zomato.chat;

import com.library.zomato.chat.model.ChatResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ChatApi {
    @GET("chat/get_token")
    Call<ChatResponse> getChatToken();

    @GET
    Call<ResponseBody> fetchChatUrl(@Url String url);

    @GET("chat/get_tags")
    Call<ChatTags.Container> getChatTags(@Query("service") String service, @Query("city_id") String cityId, @Query("action") String action);
}
