/*
 * Retrofit interface for two news feed GET endpoints, each returning a call that yields a
 * NewsFeedCollection. Any extra entries in params are sent as additional query parameters.
 */
package com.application.zomato.user.profile.api;

import com.application.zomato.data.NewsFeedCollection;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NewsFeedApi {
    @GET("newsfeed.json")
    Call<NewsFeedCollection> getNewsFeed(@Query("user_id") int userId, @Query("city_id") int cityId, @QueryMap Map<String, String> params);

    /**
     * Feed scoped to a city and optionally to an entity given by id and type.
     */
    @GET("citynewsfeed.json")
    Call<NewsFeedCollection> getCityNewsFeed(@Query("city_id") int cityId, @Query("entity_id") String entityId, @Query("entity_type") String entityType,
                                             @QueryMap Map<String, String> params);
}
