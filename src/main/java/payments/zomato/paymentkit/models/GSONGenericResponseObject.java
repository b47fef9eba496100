/*
 * Holds the common status, message and add-wallet data that Gson fills from a JSON reply. The
 * nested container reads the same object from under a top-level "response" key, and subclasses add
 * their own fields on top of these three.
 */
package payments.zomato.paymentkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GSONGenericResponseObject implements Serializable {
    @Expose
    @SerializedName(value = "status")
    String status = "";
    @Expose
    @SerializedName(value = "message")
    String message = "";
    @Expose
    @SerializedName(value = "add_wallet_info")
    RedirectData addWalletInfo;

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

    public RedirectData getAddWalletInfo() {
        return addWalletInfo;
    }


    public static class GsonGenericResponseContainer implements Serializable {
        @Expose
        @SerializedName(value = "response")
        GSONGenericResponseObject responseContainer = new GSONGenericResponseObject();

        public GSONGenericResponseObject getResponseContainer() {
            return responseContainer;
        }

        public void setResponseContainer(GSONGenericResponseObject responseContainer) {
            this.responseContainer = responseContainer;
        }
    }
}
