/*
 * Plain Gson model for a hygiene rating block: a numeric rating, an int flag, colour and image
 * strings, dates, and display texts. Each JSON key maps to one private field. Each field has a
 * getter and setter that store and return the value with no checks or conversion. Dates, colours
 * and the image are kept as the raw strings from the reply, so any parsing happens in the code
 * that reads them. All fields are ints or Strings, so Java serialization of an instance needs
 * nothing further.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HygieneRatings implements Serializable {

    @SerializedName(value = "rating")
    @Expose
    private int rating;
    @SerializedName(value = "rating_color_text")
    @Expose
    private String ratingColorText;
    @SerializedName(value = "rating_background_color_text")
    @Expose
    private String ratingBackgroundColorText;
    @SerializedName(value = "rating_image")
    @Expose
    private String ratingImage;
    @SerializedName(value = "rating_text")
    @Expose
    private String ratingText;
    @SerializedName(value = "date_of_rating")
    @Expose
    private String dateOfRating;
    @SerializedName(value = "valid_till")
    @Expose
    private String validTill;
    @SerializedName(value = "valid_till_text")
    @Expose
    private String validTillText;
    @SerializedName(value = "active_flag")
    @Expose
    private int activeFlag;
    @SerializedName(value = "title")
    @Expose
    private String title;
    @SerializedName(value = "know_more_text")
    @Expose
    private String knowMoreText;
    @SerializedName(value = "audited_by")
    @Expose
    private String auditedBy;
    @SerializedName(value = "audited_by_text")
    @Expose
    private String auditedByText;
    @SerializedName(value = "last_audit")
    @Expose
    private String lastAudit;
    @SerializedName(value = "last_audit_text")
    @Expose
    private String lastAuditText;
    @SerializedName(value = "valid_and_audit_text")
    @Expose
    private String validAndAuditText;

    /**
     *
     * @return
     * The rating
     */
    public int getRating() {
        return rating;
    }

    /**
     *
     * @param rating
     * The rating
     */
    public void setRating(int rating) {
        // No range check is made, so any int, negatives included, is stored.
        this.rating = rating;
    }

    /**
     *
     * @return
     * The ratingColorText
     */
    public String getRatingColorText() {
        return ratingColorText;
    }

    /**
     *
     * @param ratingColorText
     * The rating_color_text
     */
    public void setRatingColorText(String ratingColorText) {
        this.ratingColorText = ratingColorText;
    }

    /**
     *
     * @return
     * The ratingBackgroundColorText
     */
    public String getRatingBackgroundColorText() {
        return ratingBackgroundColorText;
    }

    /**
     *
     * @param ratingBackgroundColorText
     * The rating_background_color_text
     */
    public void setRatingBackgroundColorText(String ratingBackgroundColorText) {
        this.ratingBackgroundColorText = ratingBackgroundColorText;
    }

    /**
     *
     * @return
     * The ratingImage
     */
    public String getRatingImage() {
        return ratingImage;
    }

    /**
     *
     * @param ratingImage
     * The rating_image
     */
    public void setRatingImage(String ratingImage) {
        this.ratingImage = ratingImage;
    }

    /**
     *
     * @return
     * The ratingText
     */
    public String getRatingText() {
        return ratingText;
    }

    /**
     *
     * @param ratingText
     * The rating_text
     */
    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    /**
     *
     * @return
     * The dateOfRating
     */
    public String getDateOfRating() {
        return dateOfRating;
    }

    /**
     *
     * @param dateOfRating
     * The date_of_rating
     */
    public void setDateOfRating(String dateOfRating) {
        this.dateOfRating = dateOfRating;
    }

    /**
     *
     * @return
     * The validTill
     */
    public String getValidTill() {
        return validTill;
    }

    /**
     *
     * @param validTill
     * The valid_till
     */
    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    /**
     *
     * @return
     * The validTillText
     */
    public String getValidTillText() {
        return validTillText;
    }

    /**
     *
     * @param validTillText
     * The valid_till_text
     */
    public void setValidTillText(String validTillText) {
        this.validTillText = validTillText;
    }

    /**
     *
     * @return
     * The activeFlag
     */
    public int getActiveFlag() {
        return activeFlag;
    }

    /**
     *
     * @param activeFlag
     * The active_flag
     */
    public void setActiveFlag(int activeFlag) {
        // Stored as given, so values other than 0 and 1 are accepted.
        this.activeFlag = activeFlag;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The knowMoreText
     */
    public String getKnowMoreText() {
        return knowMoreText;
    }

    /**
     *
     * @param knowMoreText
     * The know_more_text
     */
    public void setKnowMoreText(String knowMoreText) {
        this.knowMoreText = knowMoreText;
    }

    /**
     *
     * @return
     * The auditedBy
     */
    public String getAuditedBy() {
        return auditedBy;
    }

    /**
     *
     * @param auditedBy
     * The audited_by
     */
    public void setAuditedBy(String auditedBy) {
        this.auditedBy = auditedBy;
    }

    /**
     *
     * @return
     * The auditedByText
     */
    public String getAuditedByText() {
        return auditedByText;
    }

    /**
     *
     * @param auditedByText
     * The audited_by_text
     */
    public void setAuditedByText(String auditedByText) {
        this.auditedByText = auditedByText;
    }

    /**
     *
     * @return
     * The lastAudit
     */
    public String getLastAudit() {
        return lastAudit;
    }

    /**
     *
     * @param lastAudit
     * The last_audit
     */
    public void setLastAudit(String lastAudit) {
        this.lastAudit = lastAudit;
    }

    /**
     *
     * @return
     * The lastAuditText
     */
    public String getLastAuditText() {
        return lastAuditText;
    }

    /**
     *
     * @param lastAuditText
     * The last_audit_text
     */
    public void setLastAuditText(String lastAuditText) {
        this.lastAuditText = lastAuditText;
    }

    /**
     *
     * @return
     * The validAndAuditText
     */
    public String getValidAndAuditText() {
        return validAndAuditText;
    }

    /**
     *
     * @param validAndAuditText
     * The valid_and_audit_text
     */
    public void setValidAndAuditText(String validAndAuditText) {
        this.validAndAuditText = validAndAuditText;
    }

}
