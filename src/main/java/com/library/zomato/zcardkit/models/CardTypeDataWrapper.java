/*
 * Wraps the card_type_data JSON object, so a response that nests it under that key deserializes
 * into a CardTypeData.
 */
package com.library.zomato.zcardkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardTypeDataWrapper {

    @SerializedName("card_type_data")
    @Expose
    private CardTypeData cardTypeData;

    public CardTypeData getCardTypeData() {
        return cardTypeData;
    }

}
