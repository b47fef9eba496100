/*
 * Serializable holder for one ZomatoCard read from the JSON key card; the setter lets callers
 * replace it.
 */
package com.library.zomato.zcardkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.cards.request.ZomatoCard;

public class ZomatoDefaultPaymentObject implements Serializable {

    /**
     * The annotation below uses this constant, so the JSON key is defined once.
     */
    public static final String CARD = "card";
    @SerializedName(CARD)
    @Expose
    private ZomatoCard card;

    public ZomatoCard getCard() {
        return card;
    }

    public void setCard(ZomatoCard card) {
        this.card = card;
    }

}
