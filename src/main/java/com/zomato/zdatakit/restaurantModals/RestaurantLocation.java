/*
 * Gson model for where a restaurant is: address texts, city and locality names, coordinates as
 * strings, a map image URL and numeric city and country ids. Gson builds it through the
 * no-argument constructor, so each string starts as its empty initializer and keeps it when its
 * key is absent, while the int ids start at 0. The eight-argument constructor builds one in code
 * and leaves both ids at 0. Setters let callers overwrite most fields after parsing, but name,
 * city and the map URL have none.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where a restaurant is. Coordinates arrive as strings; callers parse them and treat an empty
 * string as missing. Strings start empty, never null.
 */
public class RestaurantLocation implements Serializable {

    @Expose @SerializedName(value = "address"          ) private String address = "";
    @Expose @SerializedName(value = "name"             ) private String name = "";
    /**
     * Kept as text. The class does no parsing, so whatever the server sent reaches callers
     * unchanged.
     */
    @Expose @SerializedName(value = "latitude"         ) private String latitude = "";
    @Expose @SerializedName(value = "longitude"        ) private String longitude = "";
    @Expose @SerializedName(value = "locality_verbose" ) private String localityVerbose = "";
    @Expose @SerializedName(value = "city"             ) private String city = "";
    /**
     * Read only through getMapImageUrlWithoutSize; it has no plain getter or setter.
     */
    @Expose @SerializedName(value = "map_image_url"    ) private String mapImageUrl = "";
    @Expose @SerializedName(value = "locality"         ) private String locality = "";
    /**
     * Primitive, so a missing city_id reads as 0, the same as an explicit 0; the same holds for
     * country_id.
     */
    @Expose @SerializedName(value = "city_id"          ) private int cityId;
    @Expose @SerializedName(value = "country_id"       ) private int countryID;

    /**
     * The constructor Gson uses here, which keeps the field initializers, so absent keys leave
     * empty strings.
     */
    public RestaurantLocation() {
    }

    /**
     * Stores each argument as given, so a null argument replaces the empty default with null. The
     * two ids keep their default of 0.
     */
    public RestaurantLocation(String address, String name, String latitude, String longitude,
                              String localityVerbose, String city, String mapImageUrl, String locality) {
        this.address = address;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.localityVerbose = localityVerbose;
        this.city = city;
        this.mapImageUrl = mapImageUrl;
        this.locality = locality;
    }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getName() { return name; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public String getLocalityVerbose() { return localityVerbose; }
    public void setLocalityVerbose(String localityVerbose) { this.localityVerbose = localityVerbose; }
    public String getCity() { return city; }
    public String getLocality() { return locality; }
    public void setLocality(String locality) { this.locality = locality; }
    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public int getCountryID() { return countryID; }
    public void setCountryID(int countryID) { this.countryID = countryID; }

    /**
     * The map image as the server sends it, before a size is added to the URL.
     */
    public String getMapImageUrlWithoutSize() { return mapImageUrl; }
}
