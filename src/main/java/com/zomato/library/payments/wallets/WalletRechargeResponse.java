/*
 * Gson model for a wallet recharge response. It carries the checkout and response URLs that the
 * recharge screen opens in the payment web view, a status, a message, and a reauthorize flag that
 * is kept as a string. The container maps the "response" wrapper key.
 */
package com.zomato.library.payments.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletRechargeResponse implements Serializable{

    /**
     * Empty defaults let callers trim and measure both URLs without a null check when the fields
     * are absent.
     */
    @Expose
    @SerializedName(value = "checkout_url")
    String checkoutUrl = "";

    @Expose
    @SerializedName(value = "response_url")
    String responseUrl = "";

    @Expose
    @SerializedName(value = "reauthorize")
    String reauthorize = "false";

    @Expose
    @SerializedName(value = "status")
    String status = "";

    @Expose
    @SerializedName(value = "message")
    String message = "";

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public boolean isReauthorize() {
        // Case-insensitive match, so "TRUE" and "true" give true, while "yes" or "1" give false.
        if (reauthorize.toLowerCase().equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    public void setReauthorize(boolean reauthorize) {
        // Stores the boolean as the text "true" or "false" so that isReauthorize reads it back the
        // same way.
        if (reauthorize) {
            this.reauthorize = "true";
        } else {
            this.reauthorize = "false";
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class WalletRechargeResponseContainer implements Serializable{
        @Expose
        @SerializedName(value = "response")
        WalletRechargeResponse rechargeResponse = new WalletRechargeResponse();

        public WalletRechargeResponse getRechargeResponse() {
            return rechargeResponse;
        }

        public void setRechargeResponse(WalletRechargeResponse rechargeResponse) {
            this.rechargeResponse = rechargeResponse;
        }
    }

}
