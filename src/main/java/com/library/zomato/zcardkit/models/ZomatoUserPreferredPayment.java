/*
 * Serializable link from user_preferred_payment to the default_payment_object JSON entry; it has
 * no setter, so its value comes from deserialization.
 */
package com.library.zomato.zcardkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZomatoUserPreferredPayment implements Serializable {

    @SerializedName("default_payment_object")
    @Expose
    private ZomatoDefaultPaymentObject defaultPaymentObject;

    public ZomatoDefaultPaymentObject getDefaultPaymentObject() {
        return defaultPaymentObject;
    }

}
