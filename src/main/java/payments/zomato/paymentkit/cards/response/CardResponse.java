/*
 * Gson response for card calls, adding a card id, the user's default payment method details and a
 * transaction to the fields inherited from GenericResponse.
 */
package payments.zomato.paymentkit.cards.response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.cards.request.ZomatoPaymentMethodDetails;
import payments.zomato.paymentkit.cards.request.ZomatoTransaction;

public class CardResponse extends GenericResponse implements Serializable {

    /**
     * Defaults to 0 when the JSON has no card_id; setCardId lets callers fill it afterwards.
     */
    @SerializedName(value = "card_id")
    @Expose
    private int cardId;

    @SerializedName(value = "user_default_payment_method")
    @Expose
    private ZomatoPaymentMethodDetails paymentMethodsDetails;
    @SerializedName(value = "transaction")
    @Expose
    ZomatoTransaction transaction;

    public int getCardId() {
        return cardId;
    }

    public ZomatoPaymentMethodDetails getPaymentMethodsDetails() {
        return paymentMethodsDetails;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public ZomatoTransaction getTransaction() {
        return transaction;
    }
}
