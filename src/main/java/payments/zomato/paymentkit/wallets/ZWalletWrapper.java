/*
 * Holds a wallet API response: the wallet, a list of wallet containers, a page of transaction
 * containers and paging values, plus a referral-promo flag. The constructor gives all four lists
 * and the unannotated default wallet non-null starting values, and Container nests the whole
 * wrapper under the response key. Paging values are converted between text and int in both
 * directions.
 */
package payments.zomato.paymentkit.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZWalletWrapper implements Serializable {

    /**
     * Not mapped from JSON; the constructor sets it to a new empty ZWallet, separate from zWallet,
     * which getWallet returns from the wallet key.
     */
    private ZWallet zomatoWallet;

    @Expose
    @SerializedName(value = "wallet")
    private ZWallet zWallet;

    @Expose
    @SerializedName(value = "can_apply_referral_promo")
    private boolean canApplyReferralPromo;

    @Expose
    @SerializedName(value = "wallets")
    ArrayList<ZWallet.Container> walletContainers;
    /**
     * Unannotated list alongside walletContainers; it starts empty and is replaced through
     * setWallets.
     */
    ArrayList<ZWallet> wallets;

    @Expose
    @SerializedName(value = "has_more")
    private int has_more = 0;

    @Expose
    @SerializedName(value = "transactions")
    private List<ZTransaction.Container> ZWalletTransactionContainerList;
    List<ZTransaction> transactions;

    @Expose
    @SerializedName(value = "page")
    private String pages;

    public ZWallet getZomatowallet() {
        return zomatoWallet;
    }

    public void setZomatowallet(ZWallet zomatowallet) {
        this.zomatoWallet = zomatowallet;
    }

    public ArrayList<ZWallet> getWallets() {
        return wallets;
    }

    public void setWallets(ArrayList<ZWallet> wallets) {
        this.wallets = wallets;
    }

    public ArrayList<ZWallet.Container> getWalletContainers() {
        return walletContainers;
    }

    public void setWalletContainers(ArrayList<ZWallet.Container> walletContainers) {
        this.walletContainers = walletContainers;
    }

    public List<ZTransaction> getZWalletTransactionList() {
        return transactions;
    }

    public void setZWalletTransactionList(List<ZTransaction> transactions) {
        this.transactions = transactions;
    }
    public List<ZTransaction.Container> getZWalletTransactionContainerList() {
        return ZWalletTransactionContainerList;
    }

    public void setZWalletTransactionContainerList(List<ZTransaction.Container> ZWalletTransactionContainerList) {
        this.ZWalletTransactionContainerList = ZWalletTransactionContainerList;
    }

    /**
     * Starting values let callers read the lists and pages before any data arrives; getPages
     * returns 0 until a page is set.
     */
    public ZWalletWrapper() {
        zomatoWallet = new ZWallet();
        walletContainers = new ArrayList<>();
        wallets = new ArrayList<>();
        ZWalletTransactionContainerList = new ArrayList<>();
        transactions = new ArrayList<>();
        pages= "0";
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "response")
        private ZWalletWrapper walletWrapper;

        /**
         * Starts with an empty wrapper so getWalletWrapper is non-null before one is set.
         */
        public Container() {
            walletWrapper = new ZWalletWrapper();
        }

        public ZWalletWrapper getWalletWrapper() {
            return walletWrapper;
        }

        public void setWalletWrapper(ZWalletWrapper walletWrapper) {
            this.walletWrapper = walletWrapper;
        }

    }

    /**
     * Parses the text with Integer.valueOf, so "1" stores 1 and non-numeric text throws
     * NumberFormatException.
     */
    public void setHas_more(String has_more) {
        this.has_more = Integer.valueOf(has_more);
    }

    public String getHas_more() {
        return String.valueOf(this.has_more);
    }

    public void setPages(int pages) {
        this.pages = String.valueOf(pages);
    }
    /**
     * Parses the stored page text on each call; "3" returns 3, and a page value that is not an
     * integer throws NumberFormatException.
     */
    public int getPages() {
        return Integer.valueOf(this.pages);
    }


    public ZWallet getWallet() {
        return zWallet;
    }

    public boolean getCanApplyReferralPromo() {
        return canApplyReferralPromo;
    }
}
