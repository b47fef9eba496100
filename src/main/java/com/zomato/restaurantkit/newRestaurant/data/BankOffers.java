/*
 * Describes one bank offer parsed from JSON. Every field starts as an empty string, so a getter
 * returns "" rather than null when the key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankOffers implements Serializable {
    @SerializedName("type")
    @Expose
    String bankType = "";
    @SerializedName("discount_detail")
    @Expose
    String discountDetail = "";
    @SerializedName("more_info_title")
    @Expose
    String moreTitle = "";
    @SerializedName("more_info")
    @Expose
    String moreBody = "";

    @SerializedName("logo_image")
    @Expose
    String logoImage = "";

    public String getLogoImage() {
        return logoImage;
    }

    public String getBankType() {
        return bankType;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public String getMoreBody() {
        return moreBody;
    }

    /**
     * Two offers are equal when bank type, logo, discount detail, more-info title and more-info
     * body all match by String.equals. Any argument that is not a BankOffers, including null,
     * gives false. Because equals is called on this object's own fields, a field left null by an
     * explicit JSON null throws NullPointerException here.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof  BankOffers) {
            BankOffers other = ((BankOffers)obj);
            return this.bankType.equals(other.bankType) &&
                    this.logoImage.equals(other.logoImage) &&
                    this.discountDetail.equals(other.discountDetail) &&
                    this.moreTitle.equals(other.moreTitle) &&
                    this.moreBody.equals(other.moreBody);
        }
        return false;
    }
}
