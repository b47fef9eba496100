/*
 * Holds the loyalty block of a response: message, background, separator and image strings, plus
 * nested intro and membership objects deserialized from zloyalty_intro and zloyalty_membership.
 * ZloyaltyResponse reaches this object through its zloyalty key, and callers then reach
 * LoyaltyIntro and LoyaltyMembership through these getters. No getter supplies a default, so a
 * payload may leave either nested object null and callers must check which one arrived.
 */
package com.library.zomato.ordering.data.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZLoyalty implements Serializable {


////////////////////////////////var+constants///////////////////////////////////

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("bg_color")
    @Expose
    private String bgColor;

    @SerializedName("loyalty_image")
    @Expose
    private String loyaltyImage;

    @SerializedName("separator_color")
    @Expose
    private String separatorColor;

    @SerializedName("zloyalty_intro")
    @Expose
    private LoyaltyIntro loyaltyIntro;

    @SerializedName("zloyalty_membership")
    @Expose
    private LoyaltyMembership loyaltyMembership;

////////////////////////////////method+logic///////////////////////////////////

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getLoyaltyImage() {
        return loyaltyImage;
    }

    public void setLoyaltyImage(String loyaltyImage) {
        this.loyaltyImage = loyaltyImage;
    }

    public String getSeparatorColor() {
        return separatorColor;
    }

    public void setSeparatorColor(String separatorColor) {
        this.separatorColor = separatorColor;
    }

    public LoyaltyIntro getLoyaltyIntro() {
        return loyaltyIntro;
    }

    public void setLoyaltyIntro(LoyaltyIntro loyaltyIntro) {
        this.loyaltyIntro = loyaltyIntro;
    }

    public LoyaltyMembership getLoyaltyMembership() {
        return loyaltyMembership;
    }

    public void setLoyaltyMembership(LoyaltyMembership loyaltyMembership) {
        this.loyaltyMembership = loyaltyMembership;
    }

    /**
     * No setter is declared, so the message comes from deserialization.
     */
    public String getMessage() {
        return message;
    }
}
