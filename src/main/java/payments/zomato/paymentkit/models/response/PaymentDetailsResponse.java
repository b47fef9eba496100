/*
 * Unwraps the payment-method details from the top-level "response" key of a reply; getDetails
 * returns null when that key is absent.
 */
package payments.zomato.paymentkit.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import payments.zomato.paymentkit.paymentdetails.PaymentMethodsDetails;

public class PaymentDetailsResponse {
    @Expose
    @SerializedName(value = "response")
    private PaymentMethodsDetails details;

    public PaymentMethodsDetails getDetails() {
        return details;
    }
}
