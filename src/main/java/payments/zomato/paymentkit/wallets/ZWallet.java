/*
 * Holds one wallet as a payment method. Gson fills the annotated fields from their JSON keys, and
 * the class reports PaymentMethodType.WALLET to code that handles PaymentMethod values. Most
 * members are plain accessors, but a few convert between the stored form and the form callers use.
 * The recharge limit is kept as text but read as a double, the currency position is kept as an
 * affix word but read as a boolean, and popup texts are read with empty-string fallbacks.
 * Container wraps a single wallet under the wallet key for responses that nest it.
 */
package payments.zomato.paymentkit.wallets;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethod;
import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethodType;
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData;

public class ZWallet implements Serializable, PaymentMethod {

    public static final String TYPE_ZOMATO_CREDITS = "self";

    /**
     * Defaults to 1, and like status below it keeps that value when its key is absent, because
     * Gson creates the object through the no-argument constructor, where field initializers run.
     */
    @Expose
    @SerializedName(value = "recharge_available")
    private int rechargeAvailable = 1;

    @Expose
    @SerializedName(value = "status")
    private int status = 1;

    /**
     * sub-title colour code to be displayed
     */
    private String subtitleColor;

    /**
     * sub-title text to be displayed
     */
    private String subtitle;

    /**
     * description colour code
     */
    private String descriptionColor;

    private String description;

    @Expose
    @SerializedName(value = "display_text_with_balance")
    private String displayTextWithBalance;

    @Expose
    @SerializedName(value = "popup_data")
    private PopupData popupData;

    public String getDisplayTextWithBalance() {
        return displayTextWithBalance;
    }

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

    public void setWallet_id(int wallet_id) {
        this.wallet_id = wallet_id;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }

    public void setWallet_currency(String wallet_currency) {
        this.wallet_currency = wallet_currency;
    }

    public String getWallet_currency() {
        return wallet_currency;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setWallet_last_updated(String wallet_last_updated) {
        this.wallet_last_updated = wallet_last_updated;
    }

    public String getWallet_last_updated() {
        return wallet_last_updated;
    }

    public void setBalance_display(String balance_display) {
        this.balance_display = balance_display;
    }

    public String getBalance_display() {
        return balance_display;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Parses the stored text on each call. Null gives 0, and text that is not a number is caught
     * and also gives 0, so callers never see a parse exception; for example "250.5" returns 250.5.
     */
    public double getMaxRechargeAmount() {
        double amount = 0.;

        try {
            amount = maxRechargeAmount == null ? 0. : Double.parseDouble(maxRechargeAmount);
        } catch (NumberFormatException e) {

        }

        return amount;
    }

    /**
     * Stores the number as text so getMaxRechargeAmount can parse it back; 500 is stored as
     * "500.0" and read as 500.0.
     */
    public void setMaxRechargeAmount(double maxRechargeAmount) {
        this.maxRechargeAmount = String.valueOf(maxRechargeAmount);
    }

    /**
     * True only for the exact word suffix; null, prefix or any other value gives false.
     */
    public boolean isCurrencySuffix(){
        return affix != null && affix.equals("suffix");
    }

    /**
     * Writes one of the two words that isCurrencySuffix tests, so a set followed by a read returns
     * the same flag.
     */
    public void setIsCurrencySuffix(boolean isCurrencySuffix){
        if(isCurrencySuffix){
            affix = "suffix";
        }else{
            affix = "prefix";
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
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

    public void setWalletImage(String walletImage) {
        this.walletImage = walletImage;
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

    @Expose
    @SerializedName(value = "wallet_id")
    int wallet_id = 0;

    @Expose
    @SerializedName(value = "balance")
    double balance = 0;

    @Expose
    @SerializedName(value = "currency")
    String wallet_currency = "";

    @Expose
    @SerializedName(value = "display_text")
    String displayText = "";
    /**
     * Selection state with no JSON annotation, changed through setIsSelected.
     */
    boolean isSelected;

    @Expose
    @SerializedName(value = "user_id")
    int user_id = 0;

    @Expose
    @SerializedName(value = "country_id")
    int country_id = 0;

    @Expose
    @SerializedName(value = "last_updated")
    String wallet_last_updated = "";

    @Expose
    @SerializedName(value = "balance_display")
    String balance_display = "";

    @Expose
    @SerializedName(value = "type")
    String type = "";

    /**
     * Kept as text to match the JSON value; read it through getMaxRechargeAmount, which parses it.
     */
    @Expose
    @SerializedName(value = "max_recharge_amount")
    String maxRechargeAmount = "";

    @Expose
    @SerializedName(value = "img_url")
    String walletImage = "";

    /**
     * Starts as prefix, so a wallet whose JSON lacks the key reads as not suffix.
     */
    @Expose
    @SerializedName(value = "affix")
    String affix = "prefix";

    @Expose
    @SerializedName(value = "vault")
    String vault = "";

    @Expose
    @SerializedName(value = "storage_state")
    String storage_state = "";

    @Expose
    @SerializedName(value = "email")
    private String mEmail;

    @Expose
    @SerializedName(value = "phone")
    private String mPhone;

    @Expose
    @SerializedName(value = "wallet_type")
    private String mWalletType;

    @Expose
    @SerializedName(value = "country_isd_code")
    private Long mCountryIsdCode;

    /**
     * Wraps one wallet under the wallet key; ZWalletWrapper holds a list of these containers.
     */
    public static class Container implements Serializable  {
        @Expose
        @SerializedName(value = "wallet")
        ZWallet wallet;

        public ZWallet getWallet() {
            return wallet;
        }

        public void setWallet(ZWallet wallet) {
            this.wallet = wallet;
        }

    }

    /**
     * Fixed type, so every ZWallet identifies as a wallet payment method whatever its type field
     * holds.
     */
    @Override
    public PaymentMethodType getMethodType() {
        return PaymentMethodType.WALLET;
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
     * Returns the popup message followed by a newline, or an empty string when there is no popup
     * data or its message is empty, so callers can join the result with other text without null
     * checks.
     */
    public String getDialogText() {
        if (popupData == null || TextUtils.isEmpty(popupData.getMessage())) {
            return "";
        } else {
            return popupData.getMessage() + "\n";
        }
    }

    public PopupData getPopupData() {
        return popupData;
    }

    /**
     * Same fallback as getDialogText, but the title is returned without a trailing newline.
     */
    public String getPopUpTitle() {
        if (popupData == null || TextUtils.isEmpty(popupData.getTitle()))
            return "";
        else
            return popupData.getTitle();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPopupData(PopupData popupData) {
        this.popupData = popupData;
    }
}
