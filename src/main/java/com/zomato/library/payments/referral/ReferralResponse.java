/*
 * Wraps the Referral found under the JSON key "response". The private constructor keeps other code
 * from creating one directly, and referral starts as an empty Referral rather than null.
 */
package com.zomato.library.payments.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferralResponse implements Serializable {
    @Expose
    @SerializedName("response")
    private Referral referral = new Referral();

    private ReferralResponse() {
    }

    public Referral getReferral() {
        return this.referral;
    }

    public void setReferral(Referral referral) {
        this.referral = referral;
    }
}
