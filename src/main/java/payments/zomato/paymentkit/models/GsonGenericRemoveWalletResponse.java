/*
 * Adds the removed wallet's id to the generic status and message reply; the nested container
 * unwraps it from a top-level "response" key.
 */
package payments.zomato.paymentkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GsonGenericRemoveWalletResponse extends GSONGenericResponseObject implements Serializable {
    @Expose
    @SerializedName(value = "wallet_id")
    int walletId = 0;

    public int getWalletId() {
        return walletId;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }


    public static class GsonGenericRemoveWalletResponseContainer implements Serializable {
        @Expose
        @SerializedName(value = "response")
        GsonGenericRemoveWalletResponse removeWalletResponse = new GsonGenericRemoveWalletResponse();

        public GsonGenericRemoveWalletResponse getRemoveWalletResponse() {
            return removeWalletResponse;
        }

        public void setRemoveWalletResponse(GsonGenericRemoveWalletResponse removeWalletResponse) {
            this.removeWalletResponse = removeWalletResponse;
        }
    }
}
