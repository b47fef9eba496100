/*
 * Carries the transaction strings returned with an add-card reply: checkout and response URLs, a
 * track id, a token and a response message. Each field has a plain getter and setter and no
 * initializer, so a key missing from the JSON leaves its field null.
 */
package payments.zomato.paymentkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {

    @Expose
    @SerializedName(value = "checkout_url")
    String checkoutURL;

    @Expose
    @SerializedName(value = "response_url")
    String responseURL;

    @Expose
    @SerializedName(value = "track_id")
    String trackID;

    @Expose
    @SerializedName(value = "transaction_token")
    String transactionToken;

    public String getTransactionToken() {
        return transactionToken;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }


    /**
     * Serialized under response_message; the underscore in the field and accessor names follows
     * that key rather than the camel case used by the other fields.
     */
    @Expose
    @SerializedName(value = "response_message")
    String response_message;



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
