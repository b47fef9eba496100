/*
 * Models a rating block parsed by Gson: a numeric rating, text, colour, vote count and tooltip,
 * with the aggregate rating and votes kept as strings. getAggregateRatingNumber converts the
 * aggregate string to a double, logging and falling back to 0 when it is not numeric. Wishlistitem
 * reads and writes aggregateRating, ratingColor, ratingText and votes directly through these
 * public fields.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;

import java.io.Serializable;

public class UserRating implements Serializable {

    @Expose
    @SerializedName(value = "color")
    public RatingColorData colorData;

    @Expose
    @SerializedName(value = "rating")
    double rating = 0;

    @Expose
    @SerializedName(value = "timestamp")
    public Long timestamp;

    /**
     * Kept as text with default "0"; numeric callers either use getAggregateRatingNumber or parse
     * it themselves, as Wishlistitem.getRating does.
     */
    @Expose
    @SerializedName(value = "aggregate_rating")
    public String aggregateRating = "0";

    @Expose
    @SerializedName(value = "rating_text")
    public String ratingText = "";

    @Expose
    @SerializedName(value = "rating_color")
    public String ratingColor = "";

    @Expose
    @SerializedName(value = "votes")
    public String votes = "0";

    @Expose
    @SerializedName(value = "custom_rating_text")
    private String customRatingText = "";

    @Expose
    @SerializedName(value = "custom_rating_text_background")
    private String customRatingColor = "";

    @Expose
    @SerializedName(value = "rating_tool_tip")
    private String ratingTooltip = "";


    public RatingColorData getColorData() {
        return colorData;
    }

    public void setColorData(RatingColorData colorData) {
        this.colorData = colorData;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCustomRatingText() {
        return customRatingText;
    }

    public void setCustomRatingText(String customRatingText) {
        this.customRatingText = customRatingText;
    }

    public String getCustomRatingColor() {
        return customRatingColor;
    }

    public void setCustomRatingColor(String customRatingColor) {
        this.customRatingColor = customRatingColor;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getAggregateRating() {
        return aggregateRating;
    }

    public void setAggregateRating(String aggregateRating) {
        this.aggregateRating = aggregateRating;
    }

    /**
     * Example: "4.3" gives 4.3; text such as "-" throws NumberFormatException, which is sent to
     * ZCrashLogger and replaced by 0.
     */
    public double getAggregateRatingNumber() {
        double data;
        try {
            data = Double.valueOf(this.aggregateRating);
        } catch (NumberFormatException e) {
            ZCrashLogger.logException(e);
            data = (double) 0;
        }
        return data;
    }

    /**
     * Turns an empty votes string into null, so callers test for null rather than for ""; "12"
     * comes back unchanged.
     */
    public String getRatingVotes(){
        if(votes!=null && !votes.isEmpty()){
            return votes;
        }
        return null;
    }
    public long getTimeStamp() {
        return timestamp;
    }

    public String getRatingTooltip() {
        return ratingTooltip;
    }

    public void setRatingTooltip(String ratingTooltip) {
        this.ratingTooltip = ratingTooltip;
    }

    /**
     * Only 1 counts as flagged; the default 0 or any other value returns false.
     */
    public boolean hasFakeReviewsFlag() {
        return hasFakeReviews==1;
    }

    /**
     * Returns the constant 0 without reading any field.
     */
    public int getUrbanspoonStatus() {
        return 0;
    }

    @Expose
    @SerializedName(value = "has_fake_reviews")
    public int hasFakeReviews=0;

}
