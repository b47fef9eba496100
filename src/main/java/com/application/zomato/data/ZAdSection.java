/*
 * Holds one ad section from JSON: its position and its list of ad tiles, both read and replaced
 * through plain accessors.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ZAdSection implements Serializable{
    /**
     * Starts at -1 and keeps it unless deserialization or setPosition writes another value.
     */
    @Expose
    @SerializedName(value = "position")
    int position=-1;

    /**
     * Starts as an empty list; setAds swaps in the given list object rather than copying into this
     * one.
     */
    @Expose
    @SerializedName(value = "ad_category_section_tiles")
    ArrayList<ZAdsObject> ads=new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<ZAdsObject> getAds() {
        return ads;
    }

    public void setAds(ArrayList<ZAdsObject> ads) {
        this.ads = ads;
    }
}
