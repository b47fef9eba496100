/*
 * Gson-mapped ad placement settings: position, count, zone, sub-zone, category, category sections
 * and location. ZAdsObject.getJumboPayload reads the zone, category and location from it. Fields
 * start at 0, "0" or an empty list until JSON or a setter replaces them.
 */
package com.application.zomato.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ZMobileAds implements Serializable
{
    @Expose
    @SerializedName("position")
    int position;
    @Expose
    @SerializedName("ads_count")
    int adsCount = 0;
    @Expose
    @SerializedName("ads_bzone")
    int adsBZone = 0;
    /**
     * Kept as a string from JSON. getAdsSubZone parses it, and setAdsSubZone writes its decimal
     * form.
     */
    @Expose
    @SerializedName("ads_subzone")
    String adsSubZone = "0";
    @Expose
    @SerializedName("ads_zone")
    int adsZone = 0;
    @Expose
    @SerializedName("ads_category")
    int adsCategory = 0;
    @Expose
    @SerializedName("ad_category_sections")
    ArrayList<ZAdSection> adSections = new ArrayList<>();
    @Expose
    @SerializedName("location_type")
    String locationType;
    @Expose
    @SerializedName("location_id")
    String locationId;

    public String getLocationType() {
        return locationType;
    }

    public String getLocationId() {
        return locationId;
    }

    public int getAdsCount()
    {
        return adsCount;
    }

    public void setAdsCount(int adsCount)
    {
        this.adsCount = adsCount;
    }

    public int getAdsBZone()
    {
        return adsBZone;
    }

    public void setAdsBZone(int adsBZone)
    {
        this.adsBZone = adsBZone;
    }

    public int getAdsSubZone() {
        // A null or empty string gives 0. A numeric string such as "12" gives 12. A non-numeric
        // string makes Integer.parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(adsSubZone)) {
            return Integer.parseInt(adsSubZone);
        } else {
            return 0;
        }
    }

    public void setAdsSubZone(int subZone) {
        // Stores the decimal string, so a value set here always parses back to the same int.
        this.adsSubZone = String.valueOf(subZone);
    }

    public int getAdsZone()
    {
        return adsZone;
    }

    public void setAdsZone(int adsZone)
    {
        this.adsZone = adsZone;
    }

    public int getAdsCategory()
    {
        return adsCategory;
    }

    public void setAdsCategory(int adsCategory)
    {
        this.adsCategory = adsCategory;
    }

    public ArrayList<ZAdSection> getAdSections()
    {
        return adSections;
    }
}
