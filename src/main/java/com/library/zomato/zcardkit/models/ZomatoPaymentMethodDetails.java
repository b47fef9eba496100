/*
 * Serializable wrapper that maps the user_preferred_payment JSON key to a
 * ZomatoUserPreferredPayment. CardResponse reaches it through user_default_payment_method, giving
 * the chain response, details, preferred payment, default payment object, card.
 */
package com.library.zomato.zcardkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZomatoPaymentMethodDetails implements Serializable {

    @SerializedName("user_preferred_payment")
    @Expose
    private ZomatoUserPreferredPayment userPreferredPayment;

    public ZomatoUserPreferredPayment getUserPreferredPayment() {
        return userPreferredPayment;
    }

    public void setUserPreferredPayment(ZomatoUserPreferredPayment userPreferredPayment) {
        this.userPreferredPayment = userPreferredPayment;
    }

}
