/*
 * Top-level Gson wrapper: the JSON response key holds a PaymentMethodsResponse, reached through
 * getResponse.
 */
package com.zomato.library.payments.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodsEnvelope {
    
    @Expose
    @SerializedName(value = "response")
    private PaymentMethodsResponse response;
    
    public PaymentMethodsResponse getResponse() {
        return response;
    }
}
