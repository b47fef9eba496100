/*
 * Models one tip with its author and thumbnail details, plus a Container that wraps one tip under
 * the tip key. The setters store values exactly as given. The text and user name getters strip
 * HTML on every read, so the raw markup stays in the object and is serialized back unchanged.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class RestaurantTip implements Serializable {

    @SerializedName(value = "text")
    @Expose
    String text;

    /**
     * Parsed independently of thumb; nothing here ties the two together or checks one against the
     * other.
     */
    @SerializedName(value = "thumb_exists")
    @Expose
    boolean thumbExists;

    @SerializedName(value = "user_name")
    @Expose
    String userName;

    @SerializedName(value = "user_id")
    @Expose
    int userId;

    @SerializedName(value = "thumb")
    @Expose
    String thumb;

    @SerializedName(value = "review_id")
    @Expose
    int reviewId;

    public RestaurantTip() {

    }

    /**
     * Strips on each call rather than once when the value is set, so every read repeats the work;
     * the result for a null field depends on Strings.stripHtml.
     */
    public String getText() {
        return Strings.stripHtml(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserName() {
        return Strings.stripHtml(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isThumbExists() {
        return thumbExists;
    }

    public void setThumbExists(boolean thumbExists) {
        this.thumbExists = thumbExists;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public static class Container implements Serializable {

        @SerializedName(value = "tip")
        @Expose
        RestaurantTip tip;

        public Container() {
        }

        public RestaurantTip getTip() {
            return tip;
        }

        public void setTip(RestaurantTip tip) {
            this.tip = tip;
        }
    }

}
