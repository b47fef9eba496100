package com.zomato.library.payments.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.models.PaymentCategoryType;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one payment category as sent by the server. Serializable so it can be passed in a
 * Bundle; fields absent from the JSON stay null.
 */
public class PaymentCategory implements Serializable{

    /**
     * The Image url.
     */
    @Expose
    @SerializedName(value = "image_url")
    private String mImageUrl;

    /**
     * The M subtitle.
     */
    @Expose
    @SerializedName(value = "subtitle")
    private String mSubtitle;

    /**
     * The M subtitle color.
     */
    @Expose
    @SerializedName(value = "subtitle_color")
    private String mSubtitleColor;

    /**
     * The Subtypes.
     */
    @Expose
    @SerializedName(value = "subtypes")
    private List<Subtype> mSubtypes;

    /**
     * The Title.
     */
    @Expose
    @SerializedName(value = "title")
    private String mTitle;

    /**
     * The Type.
     */
    @Expose
    @SerializedName(value = "type")
    private String mType;

    /**
     * The User used payments.
     */
    @Expose
    @SerializedName(value = "user_used_payments")
    private List<UserUsedPayment> mUserUsedPayments;
    
    /**
     * Maps to "description" like the other fields, though it lacks the m prefix.
     */
    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "description_color")
    private String mDescriptionColor;

    /**
     * Gets image url.
     *
     * @return the image url
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Sets image url.
     *
     * @param mImageUrl the m image url
     */
    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    /**
     * Gets subtitle.
     *
     * @return the subtitle
     */
    public String getSubtitle() {
        return mSubtitle;
    }

    /**
     * Sets subtitle.
     *
     * @param mSubtitle the m subtitle
     */
    public void setSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
    }

    /**
     * Gets subtitle color.
     *
     * @return the subtitle color
     */
    public String getSubtitleColor() {
        return mSubtitleColor;
    }

    /**
     * Sets subtitle color.
     *
     * @param mSubtitleColor the m subtitle color
     */
    public void setSubtitleColor(String mSubtitleColor) {
        this.mSubtitleColor = mSubtitleColor;
    }

    /**
     * Gets subtypes.
     *
     * @return the subtypes
     */
    public List<Subtype> getSubtypes() {
        return mSubtypes;
    }

    /**
     * Sets subtypes.
     *
     * @param mSubtypes the m subtypes
     */
    public void setSubtypes(List<Subtype> mSubtypes) {
        this.mSubtypes = mSubtypes;
    }

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Sets title.
     *
     * @param mTitle the m title
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * Gets type.
     *
     * @return the type
     * @deprecated
     */
    public
    @Deprecated
    String getType() {
        return mType;
    }

    /**
     * Sets type.
     *
     * @param mType the m type
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Typed form of the raw "type" string. Use it in place of the deprecated getType; the mapping
     * itself lives in PaymentCategoryType.getType.
     */
    public PaymentCategoryType getPaymentCategoryType(){
        return PaymentCategoryType.getType(mType);
    }

    /**
     * Gets user used payments.
     *
     * @return the user used payments
     */
    public List<UserUsedPayment> getUserUsedPayments() {
        return mUserUsedPayments;
    }

    /**
     * Sets user used payments.
     *
     * @param mUserUsedPayments the m user used payments
     */
    public void setUserUsedPayments(List<UserUsedPayment> mUserUsedPayments) {
        this.mUserUsedPayments = mUserUsedPayments;
    }
    
    /**
     * Reads and writes the same mSubtitle as getSubtitle/setSubtitle, so the two accessor pairs
     * are interchangeable.
     */
    public String getmSubtitle() {
        return mSubtitle;
    }
    
    public void setmSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
    }
    
    /**
     * Alias of getSubtitleColor over the same field.
     */
    public String getmSubtitleColor() {
        return mSubtitleColor;
    }
    
    public void setmSubtitleColor(String mSubtitleColor) {
        this.mSubtitleColor = mSubtitleColor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The only accessors for mDescriptionColor; there is no unprefixed getter for it.
     */
    public String getmDescriptionColor() {
        return mDescriptionColor;
    }

    public void setmDescriptionColor(String mDescriptionColor) {
        this.mDescriptionColor = mDescriptionColor;
    }
}
