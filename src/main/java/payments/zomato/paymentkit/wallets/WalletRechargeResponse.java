/*
 * Gson model for the add-money reply used by the recharge screen. A "failed" status leads to an
 * error dialog showing the message, while non-blank checkout and response URLs lead to the payment
 * web view. The nested container unwraps the top-level "response" object.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletRechargeResponse implements Serializable {

    /**
     * Each field defaults to an empty string when its key is absent. An explicit JSON null still
     * overwrites the default, which is why the recharge screen null-checks the URLs and the
     * message.
     */
    @Expose
    @SerializedName("checkout_url")
    String checkoutUrl = "";

    @Expose
    @SerializedName("response_url")
    String responseUrl = "";

    @Expose
    @SerializedName("status")
    String status = "";

    @Expose
    @SerializedName("message")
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

    public static class WalletRechargeResponseContainer implements Serializable {

        @Expose
        @SerializedName("response")
        WalletRechargeResponse rechargeResponse = new WalletRechargeResponse();

        public WalletRechargeResponse getRechargeResponse() {
            return rechargeResponse;
        }

        public void setRechargeResponse(WalletRechargeResponse rechargeResponse) {
            this.rechargeResponse = rechargeResponse;
        }
    }
}
