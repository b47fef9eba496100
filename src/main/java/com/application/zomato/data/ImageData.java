/*
 * Gson model for an image block: a list of image strings, a background colour string, and two
 * flags that mark it as an icon or a brand image. images stays null until it is set or present in
 * the JSON.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageData implements Serializable {

    @SerializedName("images")
    @Expose
    private List<String> images = null;

    @SerializedName("is_icon")
    @Expose
    private boolean isIcon;

    @SerializedName("bg_color")
    @Expose
    private String bgColor;

    @SerializedName("is_brand")
    @Expose
    private boolean isBrand;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public boolean getIsIcon() {
        return isIcon;
    }

    /**
     * Takes a boxed Boolean but stores a primitive, so the argument is unboxed and must be
     * non-null. setIsBrand has the same requirement.
     */
    public void setIsIcon(Boolean isIcon) {
        this.isIcon = isIcon;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public boolean getIsBrand() {
        return isBrand;
    }

    public void setIsBrand(Boolean isBrand) {
        this.isBrand = isBrand;
    }

}
