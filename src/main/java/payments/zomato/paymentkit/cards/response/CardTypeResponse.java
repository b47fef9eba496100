/*
 * Gson envelope whose "card_type_data" object is parsed into the card type rules; null if absent.
 */
package payments.zomato.paymentkit.cards.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.cards.request.CardTypeRules;

public class CardTypeResponse {
    @SerializedName(value = "card_type_data")
    @Expose
    private CardTypeRules cardTypeData;

    public CardTypeRules getCardTypeData() {
        return cardTypeData;
    }
}
