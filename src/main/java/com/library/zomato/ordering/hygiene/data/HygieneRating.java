/*
 * Carries a restaurant's headline hygiene rating as Gson reads it, mapping each snake_case key
 * onto a field through @SerializedName and @Expose. The view model reads the title, rating text
 * and image for the top row. It builds the validity rows by pairing each label field ending in
 * Text with its value field. Most fields have a getter and a setter, but description,
 * hygieneTextStatus and shouldShow have getters only.
 */
package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HygieneRating implements Serializable {

    /**
     * Stays 0 when the key is absent, because the implicit no-argument constructor leaves it at
     * its default.
     */
    @SerializedName("rating") @Expose private int rating;
    /**
     * Becomes the description line under the title in the row that addHygieneRating builds.
     */
    @SerializedName("rating_text") @Expose private String ratingText;
    @SerializedName("rating_color_text") @Expose private String ratingColorText;
    @SerializedName("rating_background_color_text") @Expose private String ratingBackgroundColorText;
    /**
     * Passed unchanged to setImageUrl on the rating row.
     */
    @SerializedName("rating_image") @Expose private String ratingImage;
    @SerializedName("date_of_rating") @Expose private String dateOfRating;
    /**
     * Value shown under the validTillText label in the first validity row. It is kept as a string
     * and is never parsed as a date in this code.
     */
    @SerializedName("valid_till") @Expose private String validTill;
    @SerializedName("valid_till_text") @Expose private String validTillText;
    /**
     * Kept as an int rather than a boolean, so a missing key leaves it 0.
     */
    @SerializedName("active_flag") @Expose private int activeFlag;
    @SerializedName("title") @Expose private String title;
    @SerializedName("know_more_text") @Expose private String knowMoreText;
    /**
     * auditedBy is the value and auditedByText the label of the third validity row. lastAudit and
     * lastAuditText fill the second row the same way.
     */
    @SerializedName("audited_by") @Expose private String auditedBy;
    @SerializedName("audited_by_text") @Expose private String auditedByText;
    @SerializedName("last_audit") @Expose private String lastAudit;
    @SerializedName("last_audit_text") @Expose private String lastAuditText;
    @SerializedName("valid_and_audit_text") @Expose private String validAndAuditText;
    @SerializedName("description") @Expose private String description;
    @SerializedName("hygiene_text_status") @Expose private String hygieneTextStatus;
    /**
     * Also an int flag that defaults to 0 when absent. Outside this class it can only be read,
     * because there is no setter.
     */
    @SerializedName("should_show") @Expose private int shouldShow;

    public String getDescription() {
        return description;
    }

    public String getHygieneTextStatus() {
        return hygieneTextStatus;
    }

    public int getShouldShow() {
        return shouldShow;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getRatingColorText() {
        return ratingColorText;
    }

    public void setRatingColorText(String ratingColorText) {
        this.ratingColorText = ratingColorText;
    }

    public String getRatingBackgroundColorText() {
        return ratingBackgroundColorText;
    }

    public void setRatingBackgroundColorText(String ratingBackgroundColorText) {
        this.ratingBackgroundColorText = ratingBackgroundColorText;
    }

    public String getRatingImage() {
        return ratingImage;
    }

    public void setRatingImage(String ratingImage) {
        this.ratingImage = ratingImage;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public String getDateOfRating() {
        return dateOfRating;
    }

    public void setDateOfRating(String dateOfRating) {
        this.dateOfRating = dateOfRating;
    }

    public String getValidTill() {
        return validTill;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    public String getValidTillText() {
        return validTillText;
    }

    public void setValidTillText(String validTillText) {
        this.validTillText = validTillText;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKnowMoreText() {
        return knowMoreText;
    }

    public void setKnowMoreText(String knowMoreText) {
        this.knowMoreText = knowMoreText;
    }

    public String getAuditedBy() {
        return auditedBy;
    }

    public void setAuditedBy(String auditedBy) {
        this.auditedBy = auditedBy;
    }

    public String getAuditedByText() {
        return auditedByText;
    }

    public void setAuditedByText(String auditedByText) {
        this.auditedByText = auditedByText;
    }

    public String getLastAudit() {
        return lastAudit;
    }

    public void setLastAudit(String lastAudit) {
        this.lastAudit = lastAudit;
    }

    public String getLastAuditText() {
        return lastAuditText;
    }

    public void setLastAuditText(String lastAuditText) {
        this.lastAuditText = lastAuditText;
    }

    public String getValidAndAuditText() {
        return validAndAuditText;
    }

    public void setValidAndAuditText(String validAndAuditText) {
        this.validAndAuditText = validAndAuditText;
    }
}
