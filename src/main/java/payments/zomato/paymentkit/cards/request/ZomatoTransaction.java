/*
 * Serializable Gson model of a transaction returned with a card response: a token, a response
 * message, checkout and response URLs, and a track id. Each field has a getter and setter; the
 * fields are package-private, so code in the same package can reach them directly.
 */
package payments.zomato.paymentkit.cards.request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZomatoTransaction implements Serializable {

    @SerializedName(value = "transaction_token")
    @Expose
    String transactionToken;

    /**
     * The field name mirrors its JSON key, while the other fields use camel case with
     * SerializedName mapping.
     */
    @SerializedName(value = "response_message")
    @Expose
    String response_message;

    /**
     * Stays null when the JSON omits it, like every field here.
     */
    @SerializedName(value = "checkout_url")
    @Expose
    String checkoutURL;

    @SerializedName(value = "response_url")
    @Expose
    String responseURL;

    @SerializedName(value = "track_id")
    @Expose
    String trackID;


    public String getTransactionToken() {
        return transactionToken;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public String getCheckoutURL() {
        return checkoutURL;
    }

    public void setCheckoutURL(String checkoutURL) {
        this.checkoutURL = checkoutURL;
    }

    public String getResponseURL() {
        return responseURL;
    }

    public void setResponseURL(String responseURL) {
        this.responseURL = responseURL;
    }

    public String getTrackID() {
        return trackID;
    }

    public void setTrackID(String trackID) {
        this.trackID = trackID;
    }
}
