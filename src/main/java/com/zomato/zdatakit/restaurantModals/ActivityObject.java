/*
 * Gson-mapped model of an activity entity: id, name, type, thumbnail, template text, verification
 * flag, external url, rating, rating colour and review id. Container and ObjectContainer each wrap
 * one ActivityObject and differ only in the JSON key, "activity" or "object". ZNotification reads
 * its linked objects through ObjectContainer. Name and template text are stored raw and have their
 * HTML stripped each time they are read; the other getters return the stored values unchanged.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class ActivityObject implements Serializable {

    @Expose
    @SerializedName("id")
    String id = "";
    @Expose
    @SerializedName("name")
    String name = "";
    @Expose
    @SerializedName("type")
    String type = "";
    @Expose
    @SerializedName("thumb")
    String thumbUrl = "";
    @Expose
    @SerializedName("template_text")
    String templateText = "";

    /**
     * Kept as an int from the JSON; isVerified() treats only 1 as verified.
     */
    @Expose
    @SerializedName("is_verified")
    int isVerified;

    @Expose
    @SerializedName("url")
    String externalUrl;


    /**
     * Rating defaults to 0 and review id to 0 when the data omits them.
     */
    @Expose
    @SerializedName("rating")
    double rating = 0;
    @Expose
    @SerializedName("rating_color")
    String ratingColor = "";


    @Expose
    @SerializedName("review_id")
    int reviewId = 0;

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * Wrapper for payloads that nest the activity under an "activity" key.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("activity")
        ActivityObject object;

        public ActivityObject getObject() {
            return object;
        }

        public void setobject(ActivityObject object) {
            this.object = object;
        }
    }

    /**
     * Wrapper for payloads that nest the activity under an "object" key, as ZNotification's object
     * list does.
     */
    public static class ObjectContainer implements Serializable {
        @Expose
        @SerializedName("object")
        ActivityObject object;

        public ActivityObject getObject() {
            return object;
        }

        public void setobject(ActivityObject object) {
            this.object = object;
        }
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Strips HTML on every read while setName stores the raw text, so the value read back can
     * differ from the value set.
     */
    public String getName() {
        return Strings.stripHtml(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * Like getName, returns the stored template text with HTML stripped and leaves the field
     * unchanged.
     */
    public String getTemplateText() {
        return Strings.stripHtml(templateText);
    }

    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    public boolean isVerified() {
        return isVerified == 1;
    }

    public String getExternalUrl() {
        return externalUrl;
    }
}
