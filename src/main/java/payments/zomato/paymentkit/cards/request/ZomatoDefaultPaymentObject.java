/*
 * Serializable Gson wrapper holding one card under the key "card".
 */
package payments.zomato.paymentkit.cards.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZomatoDefaultPaymentObject implements Serializable {

    public static final String CARD = "card";

    /**
     * The CARD constant doubles as the JSON key, so changing it changes the wire format.
     */
    @SerializedName(value = CARD)
    @Expose
    private ZomatoCard card;

    public ZomatoCard getCard() {
        return card;
    }

    public void setCard(ZomatoCard card) {
        this.card = card;
    }

}
