/*
 * Serializable Gson wrapper around the user's preferred payment, nested inside a card response.
 */
package payments.zomato.paymentkit.cards.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZomatoPaymentMethodDetails implements Serializable {

    /**
     * The key must match the JSON spelling exactly as written here, since Gson matches names
     * literally.
     */
    @SerializedName(value = "user_prefferred_payment")
    @Expose
    private ZomatoUserPreferredPayment userPreferredPayment;

    public ZomatoUserPreferredPayment getUserPreferredPayment() {
        return userPreferredPayment;
    }

    public void setUserPreferredPayment(ZomatoUserPreferredPayment userPreferredPayment) {
        this.userPreferredPayment = userPreferredPayment;
    }

}
