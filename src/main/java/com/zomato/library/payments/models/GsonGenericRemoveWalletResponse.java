/*
 * A Gson-mapped reply to a wallet removal request. It adds the removed wallet's id, which stays 0
 * unless the JSON supplies "wallet_id", to the generic response fields.
 */
package com.zomato.library.payments.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.models.GSONGenericResponseObject;

public class GsonGenericRemoveWalletResponse extends GSONGenericResponseObject implements Serializable{

    @Expose
    @SerializedName("wallet_id")
    int walletId = 0;

    public int getWalletId() {
        return walletId;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    /**
     * The outer JSON object: the reply sits under the "response" key. The field starts as an empty
     * response, so the getter returns that empty object unless Gson or the setter replaces it.
     */
    public static class GsonGenericRemoveWalletResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        GsonGenericRemoveWalletResponse removeWalletResponse = new GsonGenericRemoveWalletResponse();

        public GsonGenericRemoveWalletResponse getRemoveWalletResponse() {
            return removeWalletResponse;
        }

        public void setRemoveWalletResponse(GsonGenericRemoveWalletResponse removeWalletResponse) {
            this.removeWalletResponse = removeWalletResponse;
        }
    }
}
