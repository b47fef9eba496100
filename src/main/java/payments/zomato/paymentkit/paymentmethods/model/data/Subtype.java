/*
 * Models one payment option as shown in a list: display texts with their colours, image, offer,
 * linked wallet, status, visibility and optional popup data, all filled by Gson. It implements
 * PaymentMethod with a fixed GENERIC method type and turns the raw category string into a
 * PaymentCategoryType on request. Its popup title and message getters fall back to an empty
 * string, so callers can use them without null checks.
 */
package payments.zomato.paymentkit.paymentmethods.model.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.models.PaymentCategoryType;
import payments.zomato.paymentkit.wallets.ZWallet;

public class Subtype implements Serializable, PaymentMethod {

    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "description_color")
    private String mDescriptionColor;

    @Expose
    @SerializedName(value = "display_text")
    private String mDisplayText;

    /**
     * Boxed Long, so an absent id reads as null rather than 0; the same holds for mVisible.
     */
    @Expose
    @SerializedName(value = "id")
    private Long mId;

    @Expose
    @SerializedName(value = "image_url")
    private String mImageUrl;

    @Expose
    @SerializedName(value = "linked_wallet")
    private ZWallet mLinkedWallet;

    @Expose
    @SerializedName(value = "offer_text")
    private String mOfferText;

    @Expose
    @SerializedName(value = "offer_text_color")
    private String mOfferTextColor;

    @Expose
    @SerializedName(value = "payment_category")
    private String mPaymentCategory;

    /**
     * Primitive int, so a missing recharge_available key gives 0.
     */
    @Expose
    @SerializedName(value = "recharge_available")
    private int mRechargeAvailable;

    /**
     * Also a primitive, so status is 0 when absent, unlike UserPreferredPayment, where it starts
     * at 1.
     */
    @Expose
    @SerializedName(value = "status")
    private int mStatus;

    @Expose
    @SerializedName(value = "subtext")
    private String mSubtext;

    @Expose
    @SerializedName(value = "subtext_color")
    private String mSubtextColor;

    @Expose
    @SerializedName(value = "subtitle")
    private String mSubtitle;

    @Expose
    @SerializedName(value = "subtitle_color")
    private String mSubtitleColor;

    @Expose
    @SerializedName(value = "type")
    private String mType;

    @Expose
    @SerializedName(value = "visible")
    private Long mVisible;

    /**
     * Null when the reply has no popup_data; getDialogText and getPopUpTitle guard against that
     * case.
     */
    @Expose
    @SerializedName(value = "popup_data")
    private PopupData popupData;

    public String getDescriptionColor() {
        return mDescriptionColor;
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public void setDisplayText(String mDisplayText) {
        this.mDisplayText = mDisplayText;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public ZWallet getLinkedWallet() {
        return mLinkedWallet;
    }

    public void setLinkedWallet(ZWallet mLinkedWallet) {
        this.mLinkedWallet = mLinkedWallet;
    }

    public String getOfferText() {
        return mOfferText;
    }

    public void setOfferText(String mOfferText) {
        this.mOfferText = mOfferText;
    }

    public String getOfferTextColor() {
        return mOfferTextColor;
    }

    public void setOfferTextColor(String mOfferTextColor) {
        this.mOfferTextColor = mOfferTextColor;
    }

    /**
     * Returns the raw category string; getPaymentCategoryType below gives the converted form of
     * the same field.
     */
    @Deprecated
    public String getPaymentCategory() {
        return mPaymentCategory;
    }

    /**
     * Converts on every call through PaymentCategoryType.getType, so a later setPaymentCategory is
     * reflected in the next result.
     */
    public PaymentCategoryType getPaymentCategoryType() {
        return PaymentCategoryType.getType(mPaymentCategory);
    }

    public void setPaymentCategory(String mPaymentCategory) {
        this.mPaymentCategory = mPaymentCategory;
    }

    public int getRechargeAvailable() {
        return mRechargeAvailable;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getSubtext() {
        return mSubtext;
    }

    public void setSubtext(String mSubtext) {
        this.mSubtext = mSubtext;
    }

    public String getSubtextColor() {
        return mSubtextColor;
    }

    public void setSubtextColor(String mSubtextColor) {
        this.mSubtextColor = mSubtextColor;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getSubtitleColor() {
        return mSubtitleColor;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public Long getVisible() {
        return mVisible;
    }

    public void setVisible(Long mVisible) {
        this.mVisible = mVisible;
    }

    /**
     * Every Subtype reports GENERIC, whatever its type or category field holds.
     */
    @Override
    public PaymentMethodType getMethodType() {
        return PaymentMethodType.GENERIC;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the popup message with a newline appended: with message "Pay now" the result is "Pay
     * now\n". With no popup, or a null or empty message, it returns the empty string, since
     * TextUtils.isEmpty treats null and zero length alike.
     */
    public String getDialogText() {
        return popupData != null && !TextUtils.isEmpty(popupData.getMessage()) ? popupData.getMessage() + "\n" : "";
    }

    public PopupData getPopupData() {
        return popupData;
    }

    /**
     * Uses the same guard as getDialogText but adds no newline, returning the popup title or an
     * empty string when the popup or its title is null or empty.
     */
    public String getPopUpTitle() {
        return popupData != null && !TextUtils.isEmpty(popupData.getTitle()) ? popupData.getTitle() : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
    }

    /**
     * These setter names keep the m prefix of their fields, unlike setSubtitle and the other
     * setters.
     */
    public void setmSubtitleColor(String mSubtitleColor) {
        this.mSubtitleColor = mSubtitleColor;
    }

    public void setmDescriptionColor(String mDescriptionColor) {
        this.mDescriptionColor = mDescriptionColor;
    }
}
