/*
 * Holds one brand's display and link data as a Serializable bean that Gson fills. The annotated
 * private fields are read from the snake_case keys named in @SerializedName. subText and the three
 * public fields have neither @Expose nor @SerializedName. A Gson built to require @Expose
 * therefore skips them, and otherwise matches them by their own field names.
 */
package com.library.zomato.ordering.nitro.home.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.io.Serializable;
import java.util.ArrayList;

public class Brand implements Serializable {

    @Expose
    @SerializedName(value = "image_url")
    private String imageUrl;
    @Expose
    @SerializedName(value = "text_color")
    private String textColor;
    @Expose
    @SerializedName(value = "brand_color")
    private String brandColor;
    @Expose
    @SerializedName(value = "deeplink_url")
    private String deeplinkUrl;
    @Expose
    @SerializedName(value = "outlet_text")
    private String outletText;
    @Expose
    @SerializedName(value = "obp_url")
    private String obpUrl;
    /**
     * Boxed Integer, so it stays null when the key is absent, and unboxing the getter's result
     * into an int then throws NullPointerException.
     */
    @Expose
    @SerializedName(value = "num_found")
    private Integer numFound;
    @Expose
    @SerializedName(value = "brand_name")
    private String brandName;
    /**
     * The JSON key is ads_meta_data; the field and accessor spelling differs from it, so renaming
     * the field alone does not change how parsing works.
     */
    @Expose
    @SerializedName(value = "ads_meta_data")
    private ArrayList<KeyValue> adsMetaDeta;

    /**
     * Set and read directly rather than through accessors; chainId is a primitive and defaults to
     * 0 when never assigned.
     */
    public String resIds;
    public String deeplink;
    public int chainId;

    private String subText;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBrandColor() {
        return brandColor;
    }

    public void setBrandColor(String brandColor) {
        this.brandColor = brandColor;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getOutletText() {
        return outletText;
    }

    public void setOutletText(String outletText) {
        this.outletText = outletText;
    }

    public String getObpUrl() {
        return obpUrl;
    }

    public void setObpUrl(String obpUrl) {
        this.obpUrl = obpUrl;
    }

    public Integer getNumFound() {
        return numFound;
    }

    public void setNumFound(Integer numFound) {
        this.numFound = numFound;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this Brand.
     */
    public ArrayList<KeyValue> getAdsMetaDeta() {
        return adsMetaDeta;
    }

    public void setAdsMetaDeta(ArrayList<KeyValue> adsMetaDeta) {
        this.adsMetaDeta = adsMetaDeta;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }
}
