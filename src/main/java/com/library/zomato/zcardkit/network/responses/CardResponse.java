/*
 * Extends GenericResponse with three card-related fields: a card id, the user's default payment
 * method and a transaction. Gson fills them from card_id, user_default_payment_method and
 * transaction. A missing card_id leaves cardId at 0, while the other two stay null.
 */
package com.library.zomato.zcardkit.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.zcardkit.models.ZomatoPaymentMethodDetails;
import com.library.zomato.zcardkit.models.ZomatoTransaction;

import java.io.Serializable;

import payments.zomato.paymentkit.cards.response.GenericResponse;

public class CardResponse extends GenericResponse implements Serializable{

    @SerializedName("card_id")
    @Expose
    private int cardId;

    @Expose
    @SerializedName("user_default_payment_method")
    private ZomatoPaymentMethodDetails paymentMethodsDetails;

    @Expose
    @SerializedName("transaction")
    ZomatoTransaction transaction;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public ZomatoPaymentMethodDetails getPaymentMethodsDetails() {
        return paymentMethodsDetails;
    }

    public ZomatoTransaction getTransaction() {
        return transaction;
    }
}
