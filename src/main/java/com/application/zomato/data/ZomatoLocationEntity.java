/*
 * Serializable Gson model of a location entity. It carries city names and ids, an entity's name,
 * type, id and coordinates, a restaurant count, a delivery subzone, nested city details and a list
 * of user addresses. Most fields have defaults, so absent keys read as "" or 0. cityDetails
 * defaults to an empty CityDetails. The subzone name and the address list have no default and stay
 * null when absent. restaurantCount and the two subzone fields have getters only, so they can
 * change only through parsing.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.UserAddress;

import java.io.Serializable;
import java.util.ArrayList;

public class ZomatoLocationEntity implements Serializable {

    /**
     * Defaulting to "" means getCityName returns a non-null string when the key is missing from
     * the response.
     */
    @Expose
    @SerializedName(value = "city_name")
    String cityName = "";

    @Expose
    @SerializedName(value = "city_id")
    int cityId = 0;

    /**
     * No setter, so this holds whatever the "restaurant_count" key supplied, or 0.
     */
    @Expose
    @SerializedName(value = "restaurant_count")
    int restaurantCount;

    /**
     * Mapped from a separate key than cityName, so the two can hold different values and are
     * stored independently.
     */
    @Expose
    @SerializedName(value = "real_city_name")
    String realCityName = "";

    @Expose
    @SerializedName(value = "entity_name")
    String entityName = "";

    @Expose
    @SerializedName(value = "entity_type")
    String entityType = "";

    @Expose
    @SerializedName(value = "entity_id")
    int entityId = 0;

    /**
     * Both coordinates default to 0.0, so a location whose JSON omits them reports latitude 0.0
     * and longitude 0.0 rather than signalling absence.
     */
    @Expose
    @SerializedName(value = "entity_latitude")
    double entityLatitude = 0.0;

    @Expose
    @SerializedName(value = "entity_longitude")
    double entityLongitude = 0.0;

    /**
     * Starts as a new CityDetails so getCityDetails is non-null by default; setCityDetails can
     * still replace it with null.
     */
    @Expose
    @SerializedName(value = "city")
    CityDetails cityDetails = new CityDetails();

    @Expose
    @SerializedName(value = "delivery_subzone_id")
    private int deliverySubzoneId;

    /**
     * No default value, so this stays null when the "delivery_subzone_name" key is absent.
     */
    @Expose
    @SerializedName(value = "delivery_subzone_name")
    private String deliverySubzoneName;

    /**
     * Null unless the "address_obj" key is present or setUserAddresses is called.
     */
    @Expose
    @SerializedName(value = "address_obj")
    private ArrayList<UserAddress> userAddresses;

    public int getRestaurantCount() {
        return restaurantCount;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getRealCityName() {
        return realCityName;
    }

    public void setRealCityName(String realCityName) {
        this.realCityName = realCityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public double getEntityLatitude() {
        return entityLatitude;
    }

    public void setEntityLatitude(double entityLatitude) {
        this.entityLatitude = entityLatitude;
    }

    public double getEntityLongitude() {
        return entityLongitude;
    }

    public void setEntityLongitude(double entityLongitude) {
        this.entityLongitude = entityLongitude;
    }

    public CityDetails getCityDetails() {
        return cityDetails;
    }

    public void setCityDetails(CityDetails cityDetails) {
        this.cityDetails = cityDetails;
    }

    public int getDeliverySubzoneId() {
        return deliverySubzoneId;
    }

    public String getDeliverySubzoneName() {
        return deliverySubzoneName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this entity's addresses.
     */
    public ArrayList<UserAddress> getUserAddresses() {
        return userAddresses;
    }

    /**
     * Keeps the caller's list reference as given, without copying it.
     */
    public void setUserAddresses(ArrayList<UserAddress> addresses) {
        this.userAddresses = addresses;
    }
}
