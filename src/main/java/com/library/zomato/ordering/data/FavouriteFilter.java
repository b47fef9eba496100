/*
 * FavouriteFilter is a Gson model for a saved filter entry: a name, an image URL, a deeplink, an
 * editable flag and a subtitle with its colour. Only the subtitle and its colour have setters; the
 * other fields change only when deserialized.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavouriteFilter implements Serializable{

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("image_url")
    String imageUrl;

    @Expose
    @SerializedName("deeplink")
    String deeplink;

    /**
     * A JSON boolean; false when "is_editable" is absent.
     */
    @Expose
    @SerializedName("is_editable")
    boolean isEditable;

    @Expose
    @SerializedName("sub_title")
    String subTitle;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    /**
     * Declared below its accessors, but Gson maps it like the others, from "sub_title_color".
     */
    @Expose
    @SerializedName("sub_title_color")
    String subTitleColor;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public boolean isEditable() {
        return isEditable;
    }
}
