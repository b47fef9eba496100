/*
 * Describes one offer parsed from JSON by Gson: display texts, type codes, a minimum order amount,
 * a discount percentage and an image. Most text fields default to "" and numbers to 0, so a
 * missing key reads as empty or zero rather than null. `Container` wraps one offer under the JSON
 * key "offer".
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZOffer implements Serializable {

    @SerializedName("offer_text")
    @Expose
    String offerText = "";

    @SerializedName("type")
    @Expose
    String type = "";

    @SerializedName("offer_type")
    @Expose
    String offerType = "";

    @SerializedName("sub_text")
    @Expose
    String subText = "";

    @SerializedName("min_order_amount")
    @Expose
    double minOrderAmount = 0;

    @SerializedName("auto_apply_text")
    @Expose
    String autoApplyText = "";

    @SerializedName("discount_percentage")
    @Expose
    double discountPercentage = 0;

    /**
     * Has no default, unlike the strings above, so it stays null unless the JSON or
     * `setOfferImage` supplies it.
     */
    @SerializedName("image")
    @Expose
    String offerImage;

    public String getOfferText() {
        return offerText;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public double getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(double minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public String getAutoApplyText() {
        return autoApplyText;
    }

    public void setAutoApplyText(String autoApplyText) {
        this.autoApplyText = autoApplyText;
    }

    /**
     * Has no setter, so this value comes only from the "discount_percentage" key or stays 0.
     */
    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public static class Container implements Serializable {

        /**
         * Public and initialized to an empty offer, so it is non-null unless reassigned directly
         * or through `setOffer`.
         */
        @SerializedName("offer")
        @Expose
        public ZOffer offer = new ZOffer();

        public ZOffer getOffer() {
            return offer;
        }

        public void setOffer(ZOffer offer) {
            this.offer = offer;
        }
    }
}
