/*
 * Wallet model that Gson fills from payment responses. Fields marked @Expose are mapped by their
 * @SerializedName keys, and the unannotated fields are set only through setters. Most members are
 * plain accessors, but a few derive values. The display balance is rebuilt from the currency and
 * the numeric balance, the maximum recharge string is parsed to a double, and the affix string
 * maps to a suffix flag. The popup helpers fall back to string resources or empty text when popup
 * data is missing, and Container wraps one wallet under a "wallet" key.
 */
package com.zomato.library.payments.wallets;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodType;
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ZWallet implements PaymentMethod, Serializable {

    public static final String TYPE_ZOMATO_CREDITS = "self";
    /**
     * Prints at most two decimals and drops trailing zeros: 12.5 gives "12.5", 12.0 gives "12" and
     * 3.456 gives "3.46".
     */
    private static DecimalFormat balanceFormat = new DecimalFormat("0.##");
    @Expose
    @SerializedName("email")
    private String mEmail;
    @Expose
    @SerializedName("phone")
    private String mPhone;
    @Expose
    @SerializedName("wallet_type")
    private String mWalletType;
    @Expose
    @SerializedName("country_isd_code")
    private Long mCountryIsdCode;
    boolean isSelected;
    private double rechargedAmount = 0;
    private int rechargeAvailable;
    private String description;
    private String descriptionColor;
    private String subtitle;
    private String subtitleColor;
    @Expose
    @SerializedName("status")
    private int status = 1;
    @Expose
    @SerializedName("wallet_id")
    int wallet_id = 0;
    @Expose
    @SerializedName("balance")
    double balance = 0;
    @Expose
    @SerializedName("currency")
    String wallet_currency = "";
    @Expose
    @SerializedName("display_text")
    String displayText = "";
    @Expose
    @SerializedName("user_id")
    int user_id = 0;
    @Expose
    @SerializedName("country_id")
    int country_id = 0;
    @Expose
    @SerializedName("last_updated")
    String wallet_last_updated = "";
    /**
     * Gson stores this value, but getBalance_display ignores it and builds its text from
     * wallet_currency and balance.
     */
    @Expose
    @SerializedName("balance_display")
    String balance_display = "";
    @Expose
    @SerializedName("type")
    String type = "";
    /**
     * Kept as the received text; getMaxRechargeAmount parses it, and setMaxRechargeAmount writes a
     * double back as text.
     */
    @Expose
    @SerializedName("max_recharge_amount")
    String maxRechargeAmount = "";

    @Expose
    @SerializedName("img_url")
    String walletImage = "";

    /**
     * Only the exact value "suffix" marks the currency as a suffix; anything else, including null,
     * reads as prefix.
     */
    @Expose
    @SerializedName("affix")
    String affix = "prefix";

    @Expose
    @SerializedName("popup_data")
    private PopupData popupData;

    @Expose
    @SerializedName("vault")
    String vault = "";


    @Expose
    @SerializedName("storage_state")
    String storage_state = "";

    public String getVault() {
        return vault;
    }

    public void setVault(String vault) {
        this.vault = vault;
    }

    public String getStorage_state() {
        return storage_state;
    }

    public void setStorage_state(String storage_state) {
        this.storage_state = storage_state;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(int wallet_id) {
        this.wallet_id = wallet_id;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getWallet_currency() {
        return wallet_currency;
    }

    public void setWallet_currency(String wallet_currency) {
        this.wallet_currency = wallet_currency;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getWallet_last_updated() {
        return wallet_last_updated;
    }

    public void setWallet_last_updated(String wallet_last_updated) {
        this.wallet_last_updated = wallet_last_updated;
    }

    public String getBalance_display() {
        // Example: currency "Rs" and balance 250.5 give "Rs250.5". This method always puts the
        // currency first, whatever affix holds.
        return wallet_currency + balanceFormat.format(balance);
    }

    public void setBalance_display(String balance_display) {
        this.balance_display = balance_display;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null, empty, non-numeric or default "" value gives 0, so callers cannot tell "no limit
     * sent" apart from a limit of zero.
     */
    public double getMaxRechargeAmount() {
        try {
            return maxRechargeAmount == null ? 0 : Double.parseDouble(maxRechargeAmount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setMaxRechargeAmount(double maxRechargeAmount) {
        // Stores the double's text form, so 500 becomes "500.0", which getMaxRechargeAmount parses
        // back to 500.
        this.maxRechargeAmount = String.valueOf(maxRechargeAmount);
    }

    public boolean isCurrencySuffix() {
        // The null check covers an explicit JSON null. The comparison is case-sensitive, so
        // "Suffix" counts as prefix.
        if (affix != null && affix.equals("suffix")) {
            return true;
        }

        return false;
    }

    /**
     * Only writes "suffix" or "prefix", so isCurrencySuffix returns exactly the flag passed here.
     */
    public void setIsCurrencySuffix(boolean isThisSuffix) {
        if (isThisSuffix) {
            affix = "suffix";
        } else {
            affix = "prefix";
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getWalletImage() {
        return walletImage;
    }

    public void setWalletImage(String walletImageUrl) {
        this.walletImage = walletImageUrl;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmWalletType() {
        return mWalletType;
    }

    public void setmWalletType(String mWalletType) {
        this.mWalletType = mWalletType;
    }

    public Long getmCountryIsdCode() {
        return mCountryIsdCode;
    }

    public void setmCountryIsdCode(Long mCountryIsdCode) {
        this.mCountryIsdCode = mCountryIsdCode;
    }

    @Override
    public PaymentMethodType getMethodType() {
        // Every ZWallet reports the WALLET method type, regardless of its own type string.
        return PaymentMethodType.WALLET;
    }

    public double getRechargedAmount() {
        return rechargedAmount;
    }

    public void setRechargedAmount(double rechargedAmount) {
        this.rechargedAmount = rechargedAmount;
    }

    public int getRechargeAvailable() {
        return rechargeAvailable;
    }

    public void setRechargeAvailable(int rechargeAvailable) {
        this.rechargeAvailable = rechargeAvailable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    /**
     * Returns the popup message followed by a newline, or "" when popupData is null or its message
     * is empty.
     */
    public String getDialogText() {
        String dialogText = "";
        if (popupData != null && !TextUtils.isEmpty(popupData.getMessage())) {
            dialogText = popupData.getMessage() + "\n";
        }
        return dialogText;
    }

    public PopupData getPopupData() {
        return popupData;
    }

    public void setPopupData(PopupData popupData) {
        this.popupData = popupData;
    }

    /**
     * Falls back to the localised OK string when popupData is null or has no continue title.
     */
    public String getPositivePopupText() {
        if (popupData != null && !TextUtils.isEmpty(popupData.getContinueTitle())) {
            return popupData.getContinueTitle();
        } else {
            return ResourceUtils.getString3(R.string.ok);
        }
    }

    /**
     * Falls back to the localised cancel string when popupData is null or has no continue title.
     */
    public String getNegativePopupText() {
        if (popupData != null && !TextUtils.isEmpty(popupData.getContinueTitle())) {
            return popupData.getCloseTitle();
        } else {
            return ResourceUtils.getString3(R.string.cancel);
        }
    }

    /**
     * Returns an empty string, not null, when there is no popup title.
     */
    public String getPopUpTitle() {
        if (popupData != null && !TextUtils.isEmpty(popupData.getTitle())) {
            return popupData.getTitle();
        } else {
            return "";
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Matches a JSON object holding a single wallet under the key "wallet".
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("wallet")
        ZWallet wallet;

        public ZWallet getWallet() {
            return wallet;
        }

        public void setWallet(ZWallet wallet) {
            this.wallet = wallet;
        }
    }

}
