/*
 * Holds one bank as a payment method, with fields mapped from JSON keys through Gson's
 * SerializedName annotations. Besides identity and status, it carries display text, colours, offer
 * text and optional popup data. The popup getters turn that data into dialog strings and fall back
 * to app string resources. The nested Container reads a bank from a JSON object keyed by bank and
 * stamps its method type on every read.
 */
package com.zomato.library.payments.banks;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodType;
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData;

import java.io.Serializable;

public class ZBank implements PaymentMethod, Serializable {

    /**
     * Has no JSON annotation; the constructor sets it, so whoever builds a bank by hand chooses
     * the type.
     */
    private PaymentMethodType methodType = PaymentMethodType.BANK;

    @SerializedName(value = "bank_id")
    @Expose
    int id = 0;

    @SerializedName(value = "bank_name")
    @Expose
    String name = "";

    @SerializedName(value = "bank_code")
    @Expose
    String code = "";


    @SerializedName(value = "img_url")
    @Expose
    String imageUrl;

    /**
     * The selection screen compares this with 1: 1 means active, and every other value, including
     * this default 0, is treated as inactive.
     */
    @SerializedName(value = "status")
    @Expose
    int status = 0;

    @SerializedName(value = "featured")
    @Expose
    public int featured = 0;

    @SerializedName(value = "subtitle")
    @Expose
    private String subtitle;

    @SerializedName(value = "description")
    @Expose
    private String description;

    public String getSubtitleColor() {
        return mSubtitleColor;
    }

    @SerializedName(value = "subtitle_color")
    @Expose
    private String mSubtitleColor;

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return mDescriptionColor;
    }

    @SerializedName(value = "description_color")
    @Expose
    private String mDescriptionColor;

    @SerializedName(value = "popup_data")
    @Expose
    private PopupData popupData;

    public ZBank(PaymentMethodType type) {
        this.methodType = type;
    }

    boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFeatured() {
        return featured;
    }

    public void setFeatured(int featured) {
        this.featured = featured;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Appends a newline to a non-empty popup message, so a message of Pay now becomes Pay now
     * followed by a line break. A missing popup or an empty message gives an empty string, never
     * null.
     */
    public String getDialogText() {
        if(popupData != null && !TextUtils.isEmpty(popupData.getMessage())){
            return popupData.getMessage() + "\n";
        } else {
            return "";
        }
    }

    /**
     * Falls back to the ok string resource when there is no popup or its continue title is empty.
     */
    public String getPositivePopupText(){
        if(popupData != null && !TextUtils.isEmpty(popupData.getContinueTitle())){
            return popupData.getContinueTitle();
        } else {
            return ResourceUtils.getString(R.string.ok);
        }
    }

    /**
     * Returns the popup's close title when the popup exists and has a non-empty continue title;
     * otherwise returns the cancel string resource.
     */
    public String getNegativePopupText(){
        if(popupData != null && !TextUtils.isEmpty(popupData.getContinueTitle())){
            return popupData.getCloseTitle();
        } else {
            return ResourceUtils.getString(R.string.cancel);
        }
    }

    /**
     * Returns an empty string rather than null when there is no popup or its title is empty.
     */
    public String getPopUpTitle(){
        if(popupData != null && !TextUtils.isEmpty(popupData.getTitle())){
            return popupData.getTitle();
        }
        return "";
    }

    public PopupData getPopupData() {
        return popupData;
    }

    public void setPopupData(PopupData popupData) {
        this.popupData = popupData;
    }

    public PaymentMethodType getMethodType() {
        return this.methodType;
    }

    /**
     * Package-private, so only code in this package, such as Container, can change the type after
     * construction.
     */
    void setMethodType(PaymentMethodType type) {
        this.methodType = type;
    }

    /**
     * Wraps a bank under the JSON key bank. The field starts as a fresh BANK-typed bank, so
     * getBank has an object to return before any value is set.
     */
    public static class Container implements Serializable {
        @SerializedName(value = "bank")
        @Expose
        private ZBank bank = new ZBank(PaymentMethodType.BANK);

        public ZBank getBank() {
            // Re-stamps the type on every read, so the returned bank reports BANK whatever type it
            // held before.
            bank.setMethodType(PaymentMethodType.BANK);
            return bank;
        }

        public void setBank(ZBank bank) {
            this.bank = bank;
        }
    }

    @SerializedName("last_updated")
    @Expose
    private String mLastUpdated;


    @SerializedName("offer_text")
    @Expose
    private String mOfferText;


    @SerializedName("offer_text_color")
    @Expose
    private String mOfferTextColor;


    public String getmLastUpdated() {
        return mLastUpdated;
    }

    public void setmLastUpdated(String mLastUpdated) {
        this.mLastUpdated = mLastUpdated;
    }

    public String getmOfferText() {
        return mOfferText;
    }

    public void setmOfferText(String mOfferText) {
        this.mOfferText = mOfferText;
    }

    public String getmOfferTextColor() {
        return mOfferTextColor;
    }

    public void setmOfferTextColor(String mOfferTextColor) {
        this.mOfferTextColor = mOfferTextColor;
    }

    public ZBank getmBank() {
        return mBank;
    }

    public void setmBank(ZBank mBank) {
        this.mBank = mBank;
    }

    /**
     * Mapped from a nested bank key inside the bank's own JSON, the same key that Container uses
     * one level up.
     */
    @SerializedName("bank")
    @Expose
    private ZBank mBank;


}
