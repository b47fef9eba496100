/*
 * Gson model for a link-wallet API reply: the container's "response" object carries the linked
 * ZWallet alongside the fields of GSONGenericResponseObject.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.models.GSONGenericResponseObject;

public class GsonGenericLinkWalletResponse extends GSONGenericResponseObject implements Serializable {

    @Expose
    @SerializedName("wallet")
    ZWallet wallet = new ZWallet();

    public ZWallet getWallet() {
        return wallet;
    }

    public void setWallet(ZWallet wallet) {
        this.wallet = wallet;
    }

    public static class GsonGenericLinkWalletResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        GsonGenericLinkWalletResponse linkWalletResponse = new GsonGenericLinkWalletResponse();

        /**
         * Package-private no-arg constructor; Gson can instantiate through it, which keeps the
         * default empty response when "response" is absent.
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
