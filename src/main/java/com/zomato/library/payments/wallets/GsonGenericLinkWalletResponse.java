/*
 * Gson model for the response to linking a wallet, holding the linked wallet and its inherited
 * response fields, with a container for the "response" wrapper key.
 */
package com.zomato.library.payments.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import payments.zomato.paymentkit.models.GSONGenericResponseObject;

import java.io.Serializable;

public class GsonGenericLinkWalletResponse extends GSONGenericResponseObject implements Serializable{
    @Expose
    @SerializedName(value = "wallet")
    ZWallet wallet = new ZWallet();

    public ZWallet getWallet() {
        return wallet;
    }

    public void setWallet(ZWallet wallet) {
        this.wallet = wallet;
    }

    public static class GsonGenericLinkWalletResponseContainer implements Serializable{
        @Expose
        @SerializedName(value = "response")
        GsonGenericLinkWalletResponse linkWalletResponse = new GsonGenericLinkWalletResponse();

        /**
         * Gson can still call this package-private constructor reflectively, so the default field
         * value applies during parsing.
         */
        GsonGenericLinkWalletResponseContainer() {}

        public GsonGenericLinkWalletResponse getLinkWalletResponse() {
            return linkWalletResponse;
        }

        public void setLinkWalletResponse(GsonGenericLinkWalletResponse linkWalletResponse) {
            this.linkWalletResponse = linkWalletResponse;
        }
    }
}
