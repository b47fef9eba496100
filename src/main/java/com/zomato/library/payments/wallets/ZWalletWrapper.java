/*
 * Gson response model for wallet listings and transaction pages. Wallets and transactions arrive
 * as lists of Container objects, while the unwrapped lists wallets and transactions carry no
 * annotations and are filled only through their setters. has_more and page are stored in the
 * opposite type from their accessors: has_more is an int returned as a String, and page is a
 * String returned as an int. The nested Container matches a reply whose body sits under a
 * "response" key.
 */
package com.zomato.library.payments.wallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZWalletWrapper implements Serializable {
    /**
     * Starts as a fresh ZWallet rather than null and has no Gson annotation; it is separate from
     * zWallet, which is read from the "wallet" key.
     */
    private ZWallet zomatoWallet = new ZWallet();
    ArrayList<ZWallet> wallets = new ArrayList<>();
    @Expose
    @SerializedName("wallets")
    ArrayList<ZWallet.Container> walletContainers = new ArrayList<>();
    @Expose
    @SerializedName("has_more")
    private int has_more = 0;
    @Expose
    @SerializedName("transactions")
    private List<ZTransaction.Container> ZWalletTransactionContainerList = new ArrayList<>();
    List<ZTransaction> transactions = new ArrayList<>();
    @Expose
    @SerializedName("page")
    private String pages = "0";
    @Expose
    @SerializedName("wallet")
    private ZWallet zWallet;
    @Expose
    @SerializedName("can_apply_referral_promo")
    private boolean canApplyReferralPromo;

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
     * The default 0 is returned as "0"; setHas_more converts text back with Integer.valueOf.
     */
    public String getHas_more() {
        return String.valueOf(has_more);
    }

    public void setHas_more(String has_more) {
        this.has_more = Integer.valueOf(has_more);
    }

    /**
     * Parses the stored string, so a page value of "3" gives 3 and the default "0" gives 0.
     */
    public int getPages() {
        return Integer.valueOf(pages);
    }

    public void setPages(int pages) {
        this.pages = String.valueOf(pages);
    }

    public ZWallet getWallet() {
        return zWallet;
    }

    public boolean getCanApplyReferralPromo() {
        return canApplyReferralPromo;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("response")
        private ZWalletWrapper walletWrapper = new ZWalletWrapper();

        public ZWalletWrapper getWalletWrapper() {
            return walletWrapper;
        }

        public void setWalletWrapper(ZWalletWrapper walletWrapper) {
            this.walletWrapper = walletWrapper;
        }
    }
}
