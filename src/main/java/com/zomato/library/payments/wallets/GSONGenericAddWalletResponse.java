/*
 * Gson model for the response to adding a wallet: an auth reference id, a flag for skipping OTP
 * verification, and the wallet, plus the shared response fields it inherits. The nested container
 * mirrors JSON that wraps the object under a "response" key.
 */
package com.zomato.library.payments.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import payments.zomato.paymentkit.models.GSONGenericResponseObject;

import java.io.Serializable;

public class GSONGenericAddWalletResponse extends GSONGenericResponseObject implements Serializable{
    @Expose
    @SerializedName(value = "auth_reference_id")
    String authReferenceId = "";

    @Expose
    @SerializedName(value = "skip_otp_verification")
    int skipOtpVerification;

    @Expose
    @SerializedName(value = "wallet")
    ZWallet zWallet;

    public String getAuthReferenceId() {
        return authReferenceId;
    }

    public void setAuthReferenceId(String authReferenceId) {
        this.authReferenceId = authReferenceId;
    }

    /**
     * True only when the server value is exactly 1; 0, an absent field (which defaults to 0) or
     * any other number gives false.
     */
    public boolean getSkipOtpVerification() { return skipOtpVerification == 1; }

    public void setSkipOtpVerification(int skipOtpVerification) { this.skipOtpVerification = skipOtpVerification; }

    public ZWallet getzWallet() {
        return zWallet;
    }

    public void setzWallet(ZWallet zWallet) {
        this.zWallet = zWallet;
    }

    public static class GsonGenericAddWalletResponseContainer implements Serializable{
        @Expose
        @SerializedName(value = "response")
        GSONGenericAddWalletResponse addWalletResponse = new GSONGenericAddWalletResponse();

        public GSONGenericAddWalletResponse getAddWalletResponse() {
            return addWalletResponse;
        }

        public void setAddWalletResponse(GSONGenericAddWalletResponse addWalletResponse) {
            this.addWalletResponse = addWalletResponse;
        }
    }
}
