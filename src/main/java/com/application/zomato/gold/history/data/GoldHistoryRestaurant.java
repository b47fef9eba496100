/*
 * Gson-mapped, Serializable record of one restaurant in the visit history. Each private field is
 * bound to a snake_case JSON key by @SerializedName and marked by @Expose for a Gson instance that
 * skips unannotated fields; plain getters and setters read and write it. A visit entry holds one
 * of these, and the history list item wraps one to supply its row text and image.
 */
package com.application.zomato.gold.history.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoldHistoryRestaurant implements Serializable {

    @Expose
    @SerializedName(value = "deeplink")
    private String deeplink;

    @Expose
    @SerializedName(value = "featured_image")
    private String featuredImage;

    /**
     * A primitive int, so a JSON object without "id" leaves it at 0 instead of null, and 0 cannot
     * be told apart from a real zero.
     */
    @Expose
    @SerializedName(value = "id")
    private int id;

    @Expose
    @SerializedName(value = "url")
    private String url;

    @Expose
    @SerializedName(value = "name")
    private String name;

    @Expose
    @SerializedName(value = "subzone_name")
    private String subzoneName;

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public void setSubzoneName(String subzoneName) {
        this.subzoneName = subzoneName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
