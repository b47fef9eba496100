/*
 * Gson model for a promo reply; getVouchers returns the object under "vouchers", or null if the
 * reply has none.
 */
package com.library.zomato.ordering.newpromos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoResponse {

    @SerializedName("vouchers")
    @Expose
    private PromoListData vouchers;

    public PromoListData getVouchers() {
        return vouchers;
    }
}
