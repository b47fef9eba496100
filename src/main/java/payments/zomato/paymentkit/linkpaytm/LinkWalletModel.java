package payments.zomato.paymentkit.linkpaytm;

import java.io.Serializable;

/**
 * What the link-wallet screen starts from: the user's contact details and the wallet to link.
 */
public class LinkWalletModel implements Serializable {
    public String countryIsdCode;
    public int countryId;
    /**
     * Phone and email may be empty; add_wallet sends each only when it is non-empty.
     */
    public String phone;
    public String email;
    public String walletName;
    public String walletType;
    public String paymentCategory;
}
