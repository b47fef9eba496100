/*
 * Extends the generic reply with a saved card's id, the user's default payment method and a
 * transaction, so one parse gives status, message and add-wallet info plus these. The nested
 * container reads it from beneath a top-level "response" key.
 */
package payments.zomato.paymentkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.paymentdetails.PaymentMethodsDetails;

public class GsonGenericAddCardResponse extends GSONGenericResponseObject implements Serializable {
    @Expose
    @SerializedName(value = "card_id")
    int cardId = 0;

    @Expose
    @SerializedName(value = "user_default_payment_method")
    PaymentMethodsDetails paymentMethodsDetails;

    @Expose
    @SerializedName(value = "transaction")
    Transaction transaction = new Transaction();

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public int getCardId() {
        return cardId;
    }
    public PaymentMethodsDetails getPaymentMethodsDetails() {
        return paymentMethodsDetails;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public static class GsonGenericAddCardResponseContainer implements Serializable {
        @Expose
        @SerializedName(value = "response")
        GsonGenericAddCardResponse addCardResponse = new GsonGenericAddCardResponse();

        public GsonGenericAddCardResponse getAddCardResponse() {
            return addCardResponse;
        }

        public void setAddCardResponse(GsonGenericAddCardResponse addCardResponse) {
            this.addCardResponse = addCardResponse;
        }
    }
}
