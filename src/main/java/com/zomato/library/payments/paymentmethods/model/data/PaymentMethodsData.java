/*
 * Gson model for the payment_methods object: payment categories, the user's contact and country
 * details, card vault settings, banks, UPI options, and bank account and transfer data. The class
 * offers only getters, so its values come from deserialization; any key missing from the JSON
 * leaves its field at the Java default.
 */
package com.zomato.library.payments.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.banks.BankTransferOptionContainer;
import com.zomato.library.payments.banks.ZBank;

import java.util.List;

public class PaymentMethodsData {

    /**
     * The Payment categories.
     */
    @Expose
    @SerializedName(value = "payment_categories")
    private List<PaymentCategory> paymentCategories;

    /**
     * Email, phone number and ISD code are kept as the raw strings from the JSON, with no
     * formatting here.
     */
    @Expose
    @SerializedName(value = "email")
    private String email;

    @Expose
    @SerializedName(value = "phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName(value = "country_isd_code")
    private String countryIsdCode;

    /**
     * Stays 0 when country_id is absent, since the field is a primitive int.
     */
    @Expose
    @SerializedName(value = "country_id")
    private int countryId;

    @Expose
    @SerializedName(value = "card_vault_settings")
    private CardVaultSettings cardVaultSettings;

    @Expose
    @SerializedName(value = "banks")
    private List<ZBank> banks;

    @Expose
    @SerializedName(value = "upi_options")
    private List<UpiOptionContainer> upiOptions;

    /**
     * The explicit null initializers match the default for object fields, so a missing key leaves
     * these null.
     */
    @Expose
    @SerializedName(value = "bank_account_details")
    private BankAccountDetailContainer bankAccountDetails = null;

    @Expose
    @SerializedName(value = "bank_transfer_options")
    private List<BankTransferOptionContainer> bankTransferOptions = null;

    public List<UpiOptionContainer> getUpiOptions() {
        return upiOptions;
    }

    public List<ZBank> getBanks() {
        return banks;
    }

    public CardVaultSettings getCardVaultSettings() {
        return cardVaultSettings;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCountryIsdCode() {
        return countryIsdCode;
    }

    public String getEmail() {
        return email;
    }

    public List<PaymentCategory> getPaymentCategories() {
        return paymentCategories;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public BankAccountDetailContainer getBankAccountDetails() {
        return bankAccountDetails;
    }

    public List<BankTransferOptionContainer> getBankTransferOptions() {
        return bankTransferOptions;
    }

}
