/*
 * Groups the user's wallet, preferred payment and a direct-payment flag. It is reached through
 * PaymentDetailsResponse and the add-card reply, and leads on to UserPreferredPayment.
 */
package payments.zomato.paymentkit.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.wallets.ZWallet;

public class PaymentMethodsDetails implements Serializable {

    @Expose
    @SerializedName(value = "zomato_wallet")
    private ZWallet zomatoWallet;

    @Expose
    @SerializedName(value = "user_preferred_payment")
    private UserPreferredPayment userPreferredPayment;

    /**
     * Read from is_direct_payment, and false when that key is absent.
     */
    @Expose
    @SerializedName(value = "is_direct_payment")
    private boolean showLoaderBeforeOrder;

    public ZWallet getZomatoWallet() {
        return zomatoWallet;
    }

    public UserPreferredPayment getUserPreferredPayment() {
        return userPreferredPayment;
    }

    public boolean getShowLoaderBeforeOrder() {
        return showLoaderBeforeOrder;
    }
}
