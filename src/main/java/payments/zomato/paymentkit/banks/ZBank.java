/*
 * Models one bank payment option that Gson fills from JSON keys such as bank_id, bank_name and
 * popup_data, and exposes it to payment code through the PaymentMethod interface. The annotated
 * fields mirror the JSON, while isSelected and methodType are held only in memory. A bank can also
 * nest another ZBank under the "bank" key. The Container class unwraps a top-level "bank" object
 * and stamps the BANK method type on it each time the bank is read.
 */
package payments.zomato.paymentkit.banks;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethod;
import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethodType;
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData;

/**
 * Serializable lets an instance be passed whole, including the nested bank and popup data, which
 * therefore also have to be serializable.
 */
public class ZBank implements Serializable, PaymentMethod {
    @SerializedName(value = "bank_id")
    @Expose
    int id = 0;
    @SerializedName(value = "bank_name")
    @Expose
    String name = "";
    @SerializedName(value = "bank_code")
    @Expose
    String code = "";
    @SerializedName(value = "status")
    @Expose
    int status = 0;
    @SerializedName(value = "featured")
    @Expose
    public int featured = 0;
    @SerializedName(value = "img_url")
    @Expose
    String imageUrl;

    @Expose
    @SerializedName(value = "popup_data")
    private PopupData popupData;

    @Expose
    @SerializedName(value = "last_updated")
    private String mLastUpdated;

    @SerializedName(value = "offer_text")
    @Expose
    private String mOfferText;

    @SerializedName(value = "offer_text_color")
    @Expose
    private String mOfferTextColor;

    /**
     * UI selection state with no JSON key; it starts false and changes only through setIsSelected.
     */
    boolean isSelected;

    /**
     * A bank nested in this one under the same "bank" key that Container uses, so the response can
     * hold a bank inside a bank entry.
     */
    @Expose
    @SerializedName(value = "bank")
    private ZBank mBank;

    @Expose
    @SerializedName(value = "subtitle_color")
    private String mSubtitleColor;

    @Expose
    @SerializedName(value = "subtitle")
    private String subtitle;

    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "description_color")
    private String mDescriptionColor;

    /**
     * Has no JSON key, so it keeps whatever the constructor or setMethodType last stored.
     */
    private PaymentMethodType methodType;

    /**
     * The only constructor, so code that builds a bank directly must choose its method type.
     */
    public ZBank(PaymentMethodType methodType) {
        this.methodType = methodType;
    }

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
     * Returns the popup message with a trailing newline so callers can join it to following text,
     * for example "Bank down" becomes "Bank down\n". With no popup data or an empty message it
     * returns "" and adds no blank line.
     */
    public String getDialogText(){
        return popupData != null && !TextUtils.isEmpty(popupData.getMessage()) ? popupData.getMessage()+"\n":"";
    }

    /**
     * Returns "" instead of null when the popup or its title is missing, so callers can use the
     * result without a null check.
     */
    public String getPopUpTitle() {
        return popupData != null && !TextUtils.isEmpty(popupData.getTitle())? popupData.getTitle():"";
    }

    public PopupData getPopupData() {
        return popupData;
    }

    public PaymentMethodType getMethodType() {
        return methodType;
    }

    /**
     * Package-private, so only classes in this package, such as Container, can change the type
     * after construction.
     */
    void setMethodType(PaymentMethodType methodType) {
        this.methodType = methodType;
    }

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

    public String getSubtitleColor() {
        return mSubtitleColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return mDescriptionColor;
    }

    public void setPopupData(PopupData popupData) {
        this.popupData = popupData;
    }

    /**
     * Wrapper for responses that put a bank object under the "bank" key.
     */
    public static class Container implements Serializable {

        @SerializedName(value = "bank")
        @Expose
        private ZBank bank = new ZBank(PaymentMethodType.BANK);

        /**
         * Sets the method type on every call because methodType is never read from JSON. A
         * deserialized bank would otherwise not carry BANK.
         */
        public ZBank getBank() {
            bank.setMethodType(PaymentMethodType.BANK);
            return bank;
        }

        /**
         * Replaces the bank as given. getBank still sets BANK on it when it is next read.
         */
        public void setBank(ZBank bank) {
            this.bank = bank;
        }

    }

}
