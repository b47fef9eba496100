/*
 * Carries the display strings for the favourite object of CombosResponse: an image URL and a name,
 * plus a title, subtitle, background image and right-hand image for the top of a page. All six
 * fields are copied verbatim from JSON by Gson, and a missing key leaves null, so callers must
 * check before loading an image or setting text.
 */
package com.library.zomato.ordering.nitro.combo.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Favourite {

    /**
     * Whatever string the server sends is kept; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("img_url")
    @Expose
    private String imgUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("page_top_title")
    @Expose
    private String pageTopTitle;
    @SerializedName("page_top_background_image")
    @Expose
    private String pageTopBackgroundImage;
    @SerializedName("page_top_sub_title")
    @Expose
    private String pageTopSubTitle;
    @SerializedName("page_top_right_image")
    @Expose
    private String pageTopRightImage;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageTopTitle() {
        return pageTopTitle;
    }

    public void setPageTopTitle(String pageTopTitle) {
        this.pageTopTitle = pageTopTitle;
    }

    public String getPageTopBackgroundImage() {
        return pageTopBackgroundImage;
    }

    public void setPageTopBackgroundImage(String pageTopBackgroundImage) {
        this.pageTopBackgroundImage = pageTopBackgroundImage;
    }

    public String getPageTopSubTitle() {
        return pageTopSubTitle;
    }

    public void setPageTopSubTitle(String pageTopSubTitle) {
        this.pageTopSubTitle = pageTopSubTitle;
    }

    public String getPageTopRightImage() {
        return pageTopRightImage;
    }

    public void setPageTopRightImage(String pageTopRightImage) {
        this.pageTopRightImage = pageTopRightImage;
    }
}
