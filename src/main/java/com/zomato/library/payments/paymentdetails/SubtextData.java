/*
 * A subtext line, its color and the payment method type it belongs to, plus the Container wrapper
 * Gson uses for each "subtext_section" entry. All three strings default to empty.
 * PaymentMethodsCollection.setPaymentMethodSubtextData unwraps the containers into a flat list.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubtextData implements Serializable {

    @Expose
    @SerializedName("subtext")
    private String subtextString = "";

    @Expose
    @SerializedName("subtext_color")
    private String subtextColor = "";

    @Expose
    @SerializedName("payment_method_type")
    private String paymentMethodType = "";

    /**
     * subtextData starts as an empty SubtextData, so a missing "subtext_data" key yields empty
     * strings rather than a null object.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("subtext_data")
        SubtextData subtextData = new SubtextData();

        public SubtextData getSubtextData() {
            return subtextData;
        }

        public void setSubtextData(SubtextData subtextData) {
            this.subtextData = subtextData;
        }
    }

    public String getSubtextString() {
        return subtextString;
    }

    public void setSubtextString(String subtextString) {
        this.subtextString = subtextString;
    }

    public String getSubtextColor() {
        return subtextColor;
    }

    public void setSubtextColor(String subtextColor) {
        this.subtextColor = subtextColor;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

}
