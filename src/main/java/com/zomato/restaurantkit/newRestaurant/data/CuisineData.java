/*
 * Represents a cuisine as an id, a name and a deeplink. It is built either by Gson from JSON or
 * directly through the constructor, and the setters can change any field afterwards.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CuisineData implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("deeplink")
    @Expose
    private String deeplink;

    @SerializedName("name")
    @Expose
    private String name;

    public CuisineData(String id, String name, String deeplink) {
        this.deeplink = deeplink;
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Equality requires all three fields on this object to be non-null and equal to the other
     * object's. A null field therefore makes the result false even against itself: new
     * CuisineData(null, "x", "y").equals(that same object) is false. Any argument that is not a
     * CuisineData gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CuisineData) {
            CuisineData other = (CuisineData) obj;
            return (this.id != null && this.id.equals(other.id))
                    && (this.deeplink != null && this.deeplink.equals(other.deeplink))
                    && (this.name != null && this.name.equals(other.name));
        }
        return false;
    }
}
