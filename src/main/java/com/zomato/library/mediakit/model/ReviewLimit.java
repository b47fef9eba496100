/*
 * Carries the server's review-limit status for a user, read by Gson from the JSON keys named in
 * each @SerializedName. It reports the allowed flag, a state string, a status message with help
 * link text and colours, the user's limit and how many reviews were written this month. Field
 * initialisers give defaults that stay in place when a key is absent from the JSON, because Gson
 * builds the object through its implicit no-argument constructor.
 */
package com.zomato.library.mediakit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReviewLimit implements Serializable {


    /**
     * Kept as the int received; this class attaches no meaning to its values.
     */
    @Expose
    @SerializedName(value = "is_allowed")
    private int isAllowed;

    /**
     * Defaults to no_limit, so a response without a state key reads as that state.
     */
    @Expose
    @SerializedName(value = "state")
    private String state = "no_limit";

    @Expose
    @SerializedName(value = "limit_status_message")
    private String limitStatusMessage = "";

    @Expose
    @SerializedName(value = "help_link_text")
    private String helpLinkText = "";

    @Expose
    @SerializedName(value = "limit_reason")
    private String limitReason = "";

    /**
     * Colours are hex strings with a leading hash, defaulting to white here and to #CB202D for the
     * help link.
     */
    @Expose
    @SerializedName(value = "color")
    private String color = "#FFFFFF";

    @Expose
    @SerializedName(value = "help_link_color")
    private String helpLinkColor = "#CB202D";

    @Expose
    @SerializedName(value = "user_limit")
    private int userLimit;

    @Expose
    @SerializedName(value = "reviews_written_this_month")
    private int reviewsWrittenThisMonth;

    /**
     * Unlike the fields above, blogLink and iconBackgroundColor have no default and are null when
     * the JSON omits them.
     */
    @Expose
    @SerializedName(value = "blog_link")
    private String blogLink;

    @Expose
    @SerializedName(value = "icon_background_color")
    private String iconBackgroundColor;

    public int getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(int isAllowed) {
        this.isAllowed = isAllowed;
    }

    public int getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public int getReviewsWrittenThisMonth() {
        return reviewsWrittenThisMonth;
    }

    public void setReviewsWrittenThisMonth(int reviewsWrittenThisMonth) {
        this.reviewsWrittenThisMonth = reviewsWrittenThisMonth;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLimitStatusMessage() {
        return limitStatusMessage;
    }

    public void setLimitStatusMessage(String limitStatusMessage) {
        this.limitStatusMessage = limitStatusMessage;
    }

    public String getHelpLinkText() {
        return helpLinkText;
    }

    public void setHelpLinkText(String helpLinkText) {
        this.helpLinkText = helpLinkText;
    }

    public String getLimitReason() {
        return limitReason;
    }

    public void setLimitReason(String limitReason) {
        this.limitReason = limitReason;
    }

    public String getHelpLinkColor() {
        return helpLinkColor;
    }

    public void setHelpLinkColor(String helpLinkColor) {
        this.helpLinkColor = helpLinkColor;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBlogLink() {
        return blogLink;
    }

    public void setBlogLink(String blogLink) {
        this.blogLink = blogLink;
    }

    public String getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public void setIconBackgroundColor(String iconBackgroundColor) {
        this.iconBackgroundColor = iconBackgroundColor;
    }
}
