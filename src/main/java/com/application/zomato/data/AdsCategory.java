/*
 * Gson model of one ad category section: its tiles as ZAdsObject items, plus heading, description,
 * image URL, see-all text, a filter parameter string, a numeric id and a type. Values come only
 * from deserialization and are read through getters. The fields declared after the getters are
 * mapped the same way as those before them.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdsCategory implements Serializable {

    @SerializedName("ad_category_section_tiles")
    @Expose
    ArrayList<ZAdsObject> adsCategoryTiles ;

    @SerializedName("filter_param")
    @Expose
    String filterParams ;

    public ArrayList<ZAdsObject> getAdsCategoryTiles() {
        return adsCategoryTiles;
    }

    public String getFilterParams() {
        return filterParams;
    }

    public String getSeeAllText() {
        return seeAllText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getHeading() {
        return heading;
    }

    public int getRealId() {
        return realId;
    }

    public String getType() {
        return type;
    }

    @SerializedName("see_all_text")
    @Expose
    String seeAllText ;

    @SerializedName("image_url")
    @Expose
    String imageUrl ;

    @SerializedName("description")
    @Expose
    String description ;

    @SerializedName("heading")
    @Expose
    String heading ;

    /**
     * As a primitive int, this reads 0 rather than null when "real_id" is missing.
     */
    @SerializedName("real_id")
    @Expose
    int realId ;

    @SerializedName("type")
    @Expose
    String type ;

}
