/*
 * Outer wrappers for the payment-options JSON: the nested container maps the "response" key to
 * this class, which maps "payment_methods" to a PaymentMethodsCollection. Both fields start as
 * fresh objects, so getters return non-null unless a setter or the JSON supplies null. The
 * collection arrives with its flat lists empty until setPaymentMethodCollectionData runs on it.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethodsCollectionResponse implements Serializable {
    @Expose
    @SerializedName("payment_methods")
    PaymentMethodsCollection paymentMethodsCollection = new PaymentMethodsCollection();

    public PaymentMethodsCollection getPaymentMethodsCollection() {
        return paymentMethodsCollection;
    }

    public void setPaymentMethodsCollection(PaymentMethodsCollection paymentMethodsCollection) {
        this.paymentMethodsCollection = paymentMethodsCollection;
    }

    public static class PaymentMethodCollectionResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        PaymentMethodsCollectionResponse response = new PaymentMethodsCollectionResponse();

        public PaymentMethodsCollectionResponse getResponse() {
            return response;
        }

        public void setResponse(PaymentMethodsCollectionResponse response) {
            this.response = response;
        }
    }
}
