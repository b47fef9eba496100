/*
 * Gson model for an add-wallet API reply. The nested container maps the top-level "response"
 * object onto this class, which adds an auth reference id, the wallet and an OTP-skip flag to the
 * fields inherited from GSONGenericResponseObject.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.models.GSONGenericResponseObject;

public class GSONGenericAddWalletResponse extends GSONGenericResponseObject implements Serializable {

    @Expose
    @SerializedName("auth_reference_id")
    String authReferenceId = "";

    @Expose
    @SerializedName("wallet")
    ZWallet zWallet;

    @Expose
    @SerializedName("skip_otp_verification")
    int skipOtpVerification;

    public String getAuthReferenceId() {
        return authReferenceId;
    }

    public void setAuthReferenceId(String authReferenceId) {
        this.authReferenceId = authReferenceId;
    }

    /**
     * The wire value is an int and only exactly 1 reads as true, so 0, 2 or a missing field
     * (default 0) give false.
     */
    public boolean getSkipOtpVerification() {
        return skipOtpVerification == 1;
    }

    public void setSkipOtpVerification(int skipOtpVerification) {
        this.skipOtpVerification = skipOtpVerification;
    }

    public ZWallet getzWallet() {
        return zWallet;
    }

    public void setzWallet(ZWallet zWallet) {
        this.zWallet = zWallet;
    }

    public static class GsonGenericAddWalletResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        GSONGenericAddWalletResponse addWalletResponse = new GSONGenericAddWalletResponse();

        public GSONGenericAddWalletResponse getAddWalletResponse() {
            return addWalletResponse;
        }

        public void setAddWalletResponse(GSONGenericAddWalletResponse addWalletResponse) {
            this.addWalletResponse = addWalletResponse;
        }
    }
}
