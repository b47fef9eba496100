/*
 * Describes where a restaurant is: its address, coordinates, city, locality, map link, city id and
 * a dark-kitchen flag. Each value comes from its JSON key, and any of them may be null.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Latitude and longitude are kept as the strings received, so callers must parse them and deal
 * with null or non-numeric values.
 */
data class RestaurantMapLocationData(
    @SerializedName("address")
    @Expose
    val address: String?,
    @SerializedName("latitude")
    @Expose
    val latitude: String?,
    @SerializedName("longitude")
    @Expose
    val longitude: String?,
    @SerializedName("city")
    @Expose
    val city: String?,
    @SerializedName("map_url")
    @Expose
    val mapUrl: String?,
    @SerializedName("city_id")
    @Expose
    val cityId: Int?,
    @SerializedName("dark_kitchen")
    @Expose
    val darkKitchen: Boolean?,
    @SerializedName("locality_verbose")
    @Expose
    val locality: String?
    ) : Serializable
