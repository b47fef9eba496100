/*
 * A Gson-mapped, Serializable payment transaction with plain getters and setters. It holds the
 * transaction token, response message, checkout and response URLs, and the track id, each read
 * from its snake_case JSON key.
 */
package com.zomato.library.payments.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {

    @Expose
    @SerializedName("transaction_token")
    String transactionToken;

    /**
     * The field keeps its JSON-style name, so its accessors are getResponse_message and
     * setResponse_message.
     */
    @Expose
    @SerializedName("response_message")
    String response_message;

    @Expose
    @SerializedName("checkout_url")
    String checkoutURL;

    @Expose
    @SerializedName("response_url")
    String responseURL;

    /**
     * Any field left null here stays null, because none of them has a default value.
     */
    @Expose
    @SerializedName("track_id")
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
