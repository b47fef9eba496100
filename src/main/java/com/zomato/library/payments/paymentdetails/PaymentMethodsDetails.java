/*
 * Carries two parts of the payment details as Gson maps them: a ZWallet and a
 * UserPreferredPayment. Neither field has a default value, so either getter returns null when its
 * key is absent from the JSON.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.wallets.ZWallet;

import java.io.Serializable;

public class PaymentMethodsDetails implements Serializable {

    @Expose
    @SerializedName("zomato_wallet")
    private ZWallet zomatoWallet;

    @Expose
    @SerializedName("user_preferred_payment")
    private UserPreferredPayment userPreferredPayment;

    public ZWallet getZomatoWallet() {
        return zomatoWallet;
    }

    public void setZomatoWallet(ZWallet zomatoWallet) {
        this.zomatoWallet = zomatoWallet;
    }

    public UserPreferredPayment getUserPreferredPayment() {
        return userPreferredPayment;
    }

    public void setUserPreferredPayment(UserPreferredPayment userPreferredPayment) {
        this.userPreferredPayment = userPreferredPayment;
    }
}
