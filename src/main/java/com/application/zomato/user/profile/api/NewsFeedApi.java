package com.application.zomato.user.profile.api;

import com.application.zomato.data.NewsFeedCollection;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.f;
import retrofit2.b.t;
import retrofit2.b.u;

/**
 * Retrofit service for the user and city news feeds; params carries extra query pairs.
 */
public interface NewsFeedApi {
    @f(a = "newsfeed.json")
    Call<NewsFeedCollection> getNewsFeed(@t(a = "user_id") int userId, @t(a = "city_id") int cityId, @u Map<String, String> params);

    @f(a = "citynewsfeed.json")
    Call<NewsFeedCollection> getCityNewsFeed(@t(a = "city_id") int cityId, @t(a = "entity_id") String entityId, @t(a = "entity_type") String entityType,
                                             @u Map<String, String> params);
}
