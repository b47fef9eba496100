/*
 * Serializable Gson model exposing the user's default payment as a card read from
 * "default_payment_object"; it has no setter.
 */
package payments.zomato.paymentkit.cards.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZomatoUserPreferredPayment implements Serializable {

    @SerializedName(value = "default_payment_object")
    @Expose
    private ZomatoCard defaultPaymentObject;

    public ZomatoCard getDefaultPaymentObject() {
        return defaultPaymentObject;
    }
}
