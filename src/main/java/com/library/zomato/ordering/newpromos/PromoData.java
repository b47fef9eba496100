package com.library.zomato.ordering.newpromos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of promo vouchers on the promo page: its header (title, subtitle) and its vouchers;
 * isValid is 1 when the group's vouchers can be applied to this cart.
 */
public class PromoData {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subTitle;

    /**
     * Kept as the number sent rather than a boolean; only 1 marks the group as applicable here.
     */
    @SerializedName("is_valid")
    @Expose
    private int isValid;

    /**
     * Null when the response has no vouchers key.
     */
    @SerializedName("vouchers")
    @Expose
    private List<Voucher> vouchers;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIsValid() {
        return isValid;
    }

    public List<Voucher> getVouchers() {
        return vouchers;
    }
}
