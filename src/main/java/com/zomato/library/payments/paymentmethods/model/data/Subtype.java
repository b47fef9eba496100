package com.zomato.library.payments.paymentmethods.model.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData;
import com.zomato.library.payments.models.PaymentCategoryType;
import com.zomato.library.payments.wallets.ZWallet;

import java.io.Serializable;

/**
 * Gson model for one selectable payment option within a category. getMethodType always reports
 * GENERIC, whatever the "type" or "payment_category" strings say.
 */
public class Subtype implements PaymentMethod, Serializable{

    /**
     * Only a getter uses the plain name; setmDescriptionColor is the setter.
     */
    @Expose
    @SerializedName(value = "description_color")
    private String mDescriptionColor;

    @Expose
    @SerializedName(value = "display_text")
    private String mDisplayText;

    /**
     * The Id.
     */
    @Expose
    @SerializedName(value = "id")
    private Long mId;

    /**
     * The Image url.
     */
    @Expose
    @SerializedName(value = "image_url")
    private String mImageUrl;

    /**
     * The Linked wallet.
     */
    @Expose
    @SerializedName(value = "linked_wallet")
    private ZWallet mLinkedWallet;

    /**
     * The Offer text.
     */
    @Expose
    @SerializedName(value = "offer_text")
    private String mOfferText;

    /**
     * The Offer text color.
     */
    @Expose
    @SerializedName(value = "offer_text_color")
    private String mOfferTextColor;

    /**
     * The Payment category.
     */
    @Expose
    @SerializedName(value = "payment_category")
    private String mPaymentCategory;

    /**
     * The Recharge available.
     */
    @Expose
    @SerializedName(value = "recharge_available")
    private int mRechargeAvailable;

    /**
     * The Status.
     */
    @Expose
    @SerializedName(value = "status")
    private int mStatus;

    /**
     * The Subtext.
     */
    @Expose
    @SerializedName(value = "subtext")
    private String mSubtext;

    /**
     * The Subtext color.
     */
    @Expose
    @SerializedName(value = "subtext_color")
    private String mSubtextColor;

    /**
     * The Subtitle.
     */
    @Expose
    @SerializedName(value = "subtitle")
    private String mSubtitle;

    /**
     * The Subtitle color.
     */
    @Expose
    @SerializedName(value = "subtitle_color")
    private String mSubtitleColor;

    /**
     * The Type.
     */
    @Expose
    @SerializedName(value = "type")
    private String mType;

    /**
     * The Visible.
     */
    @Expose
    @SerializedName(value = "visible")
    private Long mVisible;

    /**
     * Maps to "description"; the name has no m prefix, unlike its siblings.
     */
    @Expose
    @SerializedName(value = "description")
    private String description;
    
    /**
     * Optional server popup. The getters below supply default texts when it or its fields are
     * missing.
     */
    @Expose
    @SerializedName(value = "popup_data")
    private PopupData popupData;

    public String getDescriptionColor() {
        return mDescriptionColor;
    }

    /**
     * Gets display text.
     *
     * @return the display text
     */
    public String getDisplayText() {
        return mDisplayText;
    }

    /**
     * Sets display text.
     *
     * @param mDisplayText the m display text
     */
    public void setDisplayText(String mDisplayText) {
        this.mDisplayText = mDisplayText;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public Long getId() {
        // Boxed Long, so this is null when "id" is absent. Unboxing it then throws.
        return mId;
    }

    /**
     * Sets id.
     *
     * @param mId the m id
     */
    public void setId(Long mId) {
        this.mId = mId;
    }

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
     * Gets linked wallet.
     *
     * @return the linked wallet
     */
    public ZWallet getLinkedWallet() {
        return mLinkedWallet;
    }

    /**
     * Sets linked wallet.
     *
     * @param mLinkedWallet the m linked wallet
     */
    public void setLinkedWallet(ZWallet mLinkedWallet) {
        this.mLinkedWallet = mLinkedWallet;
    }

    /**
     * Gets offer text.
     *
     * @return the offer text
     */
    public String getOfferText() {
        return mOfferText;
    }

    /**
     * Sets offer text.
     *
     * @param mOfferText the m offer text
     */
    public void setOfferText(String mOfferText) {
        this.mOfferText = mOfferText;
    }

    /**
     * Gets offer text color.
     *
     * @return the offer text color
     */
    public String getOfferTextColor() {
        return mOfferTextColor;
    }

    /**
     * Sets offer text color.
     *
     * @param mOfferTextColor the m offer text color
     */
    public void setOfferTextColor(String mOfferTextColor) {
        this.mOfferTextColor = mOfferTextColor;
    }

    /**
     * Gets payment category.
     *
     * @return the payment category
     * @deprecated
     */
    public
    @Deprecated
    String getPaymentCategory() {
        return mPaymentCategory;
    }

    /**
     * Sets payment category.
     *
     * @param mPaymentCategory the m payment category
     */
    public void setPaymentCategory(String mPaymentCategory) {
        this.mPaymentCategory = mPaymentCategory;
    }

    /**
     * Typed form of the raw "payment_category" string; prefer it to the deprecated
     * getPaymentCategory.
     */
    public PaymentCategoryType getPaymentCategoryType(){
        return PaymentCategoryType.getType(mPaymentCategory);
    }

    /**
     * Gets recharge available.
     *
     * @return the recharge available
     */
    public int getRechargeAvailable() {
        // Primitive int, so a missing "recharge_available" key reads as 0. There is no setter.
        return mRechargeAvailable;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public int getStatus() {
        // A missing "status" key also reads as 0.
        return mStatus;
    }

    /**
     * Sets status.
     *
     * @param mStatus the m status
     */
    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Gets subtext.
     *
     * @return the subtext
     */
    public String getSubtext() {
        return mSubtext;
    }

    /**
     * Sets subtext.
     *
     * @param mSubtext the m subtext
     */
    public void setSubtext(String mSubtext) {
        this.mSubtext = mSubtext;
    }

    /**
     * Gets subtext color.
     *
     * @return the subtext color
     */
    public String getSubtextColor() {
        return mSubtextColor;
    }

    /**
     * Sets subtext color.
     *
     * @param mSubtextColor the m subtext color
     */
    public void setSubtextColor(String mSubtextColor) {
        this.mSubtextColor = mSubtextColor;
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
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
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
     * Gets visible.
     *
     * @return the visible
     */
    public Long getVisible() {
        // Boxed Long; null when "visible" is absent.
        return mVisible;
    }

    /**
     * Sets visible.
     *
     * @param mVisible the m visible
     */
    public void setVisible(Long mVisible) {
        this.mVisible = mVisible;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Empty string when there is no popup or its message is empty. Otherwise the message gets a
     * trailing newline, so "Pay now?" becomes "Pay now?\n".
     */
    public String getDialogText() {
        String textToReturn = "";
        if (popupData != null && !TextUtils.isEmpty(popupData.getMessage())) {
            textToReturn = popupData.getMessage() + "\n";
        }

        return textToReturn;
    }

    public PopupData getPopupData() {
        return popupData;
    }

    public String getPositivePopupText() {
        // Defaults to the localized "ok" string unless the popup has a non-empty continue title.
        String textToReturn = ResourceUtils.getString(R.string.ok);
        if (popupData != null && !TextUtils.isEmpty(popupData.getContinueTitle())) {
            textToReturn = popupData.getContinueTitle();
        }

        return textToReturn;
    }

    public String getNegativePopupText() {
        // Defaults to the localized "cancel" string. The override applies only when the continue
        // title is non-empty, and then returns the close title as it stands.
        String textToReturn = ResourceUtils.getString(R.string.cancel);
        if (popupData != null && !TextUtils.isEmpty(popupData.getContinueTitle())) {
            textToReturn = popupData.getCloseTitle();
        }

        return textToReturn;
    }

    public String getPopUpTitle() {
        // Empty string, not null, when no popup title is set.
        String textToReturn = "";
        if (popupData != null && !TextUtils.isEmpty(popupData.getTitle())) {
            textToReturn = popupData.getTitle();
        }

        return textToReturn;
    }

    /**
     * The only setter for mSubtitleColor; the matching getter is getSubtitleColor.
     */
    public void setmSubtitleColor(String mSubtitleColor) {
        this.mSubtitleColor = mSubtitleColor;
    }

    public void setmDescriptionColor(String mDescriptionColor) {
        this.mDescriptionColor = mDescriptionColor;
    }

    @Override
    public PaymentMethodType getMethodType() {
        return PaymentMethodType.GENERIC;
    }
}
