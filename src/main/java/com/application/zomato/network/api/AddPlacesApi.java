package com.application.zomato.network.api;

import com.application.zomato.activities.addedplaces.AddPlacesResponseContainer;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The places the user has suggested (added), with their review status.
 */
public interface AddPlacesApi {

    /**
     * A relative path resolved against the client's base URL. Every params entry is sent as a
     * query parameter.
     */
    @GET("added_places.json")
    Call<AddPlacesResponseContainer> fetchAddedPlaces(@QueryMap Map<String, String> params);
}
