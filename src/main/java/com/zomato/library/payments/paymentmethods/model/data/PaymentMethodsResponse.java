/*
 * Middle Gson layer mapping the payment_methods key to PaymentMethodsData; getData returns it,
 * null when the key is absent.
 */
package com.zomato.library.payments.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodsResponse {
    
    @Expose
    @SerializedName(value = "payment_methods")
    private PaymentMethodsData paymentMethods;
    
    public PaymentMethodsData getData() {
        return paymentMethods;
    }
}
