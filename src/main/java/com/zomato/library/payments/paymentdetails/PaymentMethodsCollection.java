/*
 * Holds the payment-options payload as Gson maps it from JSON, then turns its wrapper lists into
 * flat lists that the rest of the code reads. The JSON arrives as lists of Container objects.
 * setPaymentMethodCollectionData runs one static pass per list: each pass reads a container list
 * and replaces the matching flat list through its setter. The payment-method pass also folds the
 * "third_party_wallet" methods into one synthetic entry and records their status and visibility on
 * the instance. The flat lists stay empty until that pass runs, so call it after deserialization
 * and before reading getBanks, getCards, getPaymentMethods or the other flat lists.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.CardVault;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.wallets.ZWallet;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentMethodsCollection implements Serializable, Cloneable {

    /**
     * Raw method list from the server. parseValidPaymentContainersIntoPaymentMethodsArray splits
     * it into paymentMethods and availableThirdPartyWallets.
     */
    @Expose
    @SerializedName("valid_payment_methods")
    ArrayList<PaymentMethod.ValidPaymentMethodContainer> paymentMethodsContainer = new ArrayList<>();

    @Expose
    @SerializedName("last_payment_method_type")
    String lastPaymentMethodType = "";

    @Expose
    @SerializedName("last_payment_method_id")
    String lastPaymentMethodId = "";

    @Expose
    @SerializedName("phone_number")
    String phoneNumber = "";

    @Expose
    @SerializedName("wallets")
    ArrayList<ZWallet.Container> walletContainers = new ArrayList<>();

    @Expose
    @SerializedName("cards")
    ArrayList<ZCard.Container> cardContainers = new ArrayList<>();

    @Expose
    @SerializedName("valid_card_types")
    ArrayList<ValidCardTypeStringContainer> validCardTypeContainers = new ArrayList<>();

    @Expose
    @SerializedName("banks")
    ArrayList<ZBank.Container> bankContainers = new ArrayList<>();

    /**
     * Integer flag. sendVerificationValue() treats only 1 as true, so 0, 2 or any other value
     * reads as false.
     */
    @Expose
    @SerializedName("send_verification_value")
    int sendVerificationValue = 0;

    /**
     * Same integer-flag rule as sendVerificationValue: isEmailRequired returns true only for 1.
     */
    @Expose
    @SerializedName("email_required")
    int emailRequired = 0;

    /**
     * Third-party methods split out of paymentMethodsContainer. The combined entry in
     * paymentMethods is added only when this list is non-empty after parsing.
     */
    ArrayList<PaymentMethod> availableThirdPartyWallets = new ArrayList<>();

    /**
     * Status copied from the last third-party method whose status is above 0. It stays 0, the int
     * default, when no method has one.
     */
    int thirdPartyWalletStatus;
    /**
     * Set to true when any third-party method is visible. The parse pass never sets it back to
     * false, so it stays true across repeated parses.
     */
    boolean thirdPartyWalletIsVisible;

    /**
     * Derived lists with no JSON annotations, one per container list. Each parse method replaces
     * its list wholesale, so a reference taken before parsing keeps pointing at the old empty
     * list.
     */
    ArrayList<ZWallet> wallets = new ArrayList<>();
    ArrayList<ZBank> banks = new ArrayList<>();
    ArrayList<ZCard> cards = new ArrayList<>();
    ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    ArrayList<String> validCardTypes = new ArrayList<>();

    @Expose
    @SerializedName("card_vault_settings")
    private CardVault cardVault = new CardVault();

    @Expose
    @SerializedName("last_bank_id")
    int lastBankId;

    @Expose
    @SerializedName("last_wallet_id")
    int lastWalletId;

    @Expose
    @SerializedName("banners_group")
    private ZBanner banner;

    @Expose
    @SerializedName("card_info_payments_page")
    private String  cardInfoPaymentsPage;

    @Expose
    @SerializedName("card_info_payments_settings")
    private String  cardInfoPaymentsSettings;

    @Expose
    @SerializedName("subtext_section")
    ArrayList<SubtextData.Container> subtextDataContainers = new ArrayList<>();
    /**
     * Flattened form of subtextDataContainers, filled by setPaymentMethodSubtextData.
     */
    ArrayList<SubtextData> subtextDataArrayList = new ArrayList<>();

    @Expose
    @SerializedName("currency")
    private String currency = "";

    /**
     * Read by isCurrencySuffix. Only the exact, case-sensitive value "suffix" makes it return
     * true; the empty default or any other value gives false.
     */
    @Expose
    @SerializedName("currency_affix")
    private String currencyAffix = "";

    /**
     * Integer flag. isShowRetainCard treats only 1 as true, and the class has no setter for it.
     */
    @Expose
    @SerializedName("show_retain_card")
    private int showRetainCard = 0;

    /**
     * Gson wrapper for one "valid_card_types" entry, an object holding a "card_type" string.
     * parseValidCardTypeContainersIntoCardTypeArray unwraps these entries into validCardTypes.
     */
    public static class ValidCardTypeStringContainer implements Serializable, Cloneable {
        @Expose
        @SerializedName("card_type")
        private String validCardType;

        public String getValidCardType() {
            return validCardType;
        }

        public void setValidCardType(String validCardType) {
            this.validCardType = validCardType;
        }

    }

    /**
     * Copies the SubtextData out of each container, in server order, into a new list and stores
     * it. Nothing happens when the collection or its container list is null. A container whose
     * subtext_data is null adds a null element.
     */
    public static void setPaymentMethodSubtextData(PaymentMethodsCollection paymentMethodsCollection){
        if(paymentMethodsCollection != null && paymentMethodsCollection.getSubtextDataContainers() != null){
            ArrayList<SubtextData> subtextDataArrayList = new ArrayList<>();
            for(SubtextData.Container subtextDataContainer : paymentMethodsCollection.getSubtextDataContainers()){
                subtextDataArrayList.add(subtextDataContainer.getSubtextData());
            }
            paymentMethodsCollection.setSubtextDataArrayList(subtextDataArrayList);
        }
    }

    /**
     * Runs every unwrapping pass. Each pass reads only its own container list, so their order does
     * not change the result, and each pass skips a null collection by itself. Calling this again
     * rebuilds the lists from the same containers.
     */
    public static void setPaymentMethodCollectionData(PaymentMethodsCollection paymentMethodsCollection) {
        parseBankContainersIntoBankArray(paymentMethodsCollection);
        parseWalletContainersIntoWalletArray(paymentMethodsCollection);
        parseCardContainersIntoCardArray(paymentMethodsCollection);
        parseValidPaymentContainersIntoPaymentMethodsArray(paymentMethodsCollection);
        parseValidCardTypeContainersIntoCardTypeArray(paymentMethodsCollection);
        setPaymentMethodSubtextData(paymentMethodsCollection);
    }

    /**
     * Unwraps each ZBank.Container into a new list in server order, then swaps it in. A null
     * collection or a null container list leaves the existing banks untouched.
     */
    public static void parseBankContainersIntoBankArray(PaymentMethodsCollection paymentMethodsCollection) {
        if (paymentMethodsCollection != null && paymentMethodsCollection.getBankContainers() != null) {
            ArrayList<ZBank> bankArrayList = new ArrayList<>();
            for (ZBank.Container bankContainer : paymentMethodsCollection.getBankContainers()) {
                bankArrayList.add(bankContainer.getBank());
            }

            paymentMethodsCollection.setBanks(bankArrayList);
        }
    }

    /**
     * Same unwrapping as for banks, but the result is stored through setUserWallets, so read it
     * back with getUserWallets.
     */
    public static void parseWalletContainersIntoWalletArray(PaymentMethodsCollection paymentMethodsCollection) {
        if (paymentMethodsCollection != null && paymentMethodsCollection.getWalletContainers() != null) {
            ArrayList<ZWallet> walletArrayList = new ArrayList<>();
            for (ZWallet.Container walletContainer : paymentMethodsCollection.getWalletContainers()) {
                walletArrayList.add(walletContainer.getWallet());
            }

            paymentMethodsCollection.setUserWallets(walletArrayList);
        }
    }

    /**
     * Same unwrapping as for banks, applied to card containers.
     */
    public static void parseCardContainersIntoCardArray(PaymentMethodsCollection paymentMethodsCollection) {
        if (paymentMethodsCollection != null && paymentMethodsCollection.getCardContainers() != null) {
            ArrayList<ZCard> cardArrayList = new ArrayList<>();
            for (ZCard.Container cardContainer : paymentMethodsCollection.getCardContainers()) {
                cardArrayList.add(cardContainer.getCard());
            }

            paymentMethodsCollection.setCards(cardArrayList);
        }
    }

    /**
     * Walks the containers once and splits them by category. Methods whose payment category equals
     * "third_party_wallet", ignoring case, go to availableThirdPartyWallets and update the shared
     * status and visibility fields; all others go to paymentMethods in server order. Example: A
     * (other), B (third-party, status 2, hidden), C (third-party, status 3, visible), D (other)
     * gives paymentMethods = [A, D, combined], with combined status 3 and visible true.
     */
    public static void parseValidPaymentContainersIntoPaymentMethodsArray(PaymentMethodsCollection paymentMethodsCollection) {
        if (paymentMethodsCollection != null && paymentMethodsCollection.getPaymentMethodsContainer() != null) {
            ArrayList<PaymentMethod> paymentMethodsArrayList = new ArrayList<>();
            ArrayList<PaymentMethod> availableThirdPartyWallets = new ArrayList<>();
            for (PaymentMethod.ValidPaymentMethodContainer paymentMethodContainer : paymentMethodsCollection.getPaymentMethodsContainer()) {
                if (paymentMethodContainer.getValidPaymentMethod().getPaymentCategory().equalsIgnoreCase("third_party_wallet")) {
                    if (paymentMethodContainer.getValidPaymentMethod().isVisible()) {
                        paymentMethodsCollection.setThirdPartyWalletIsVisible(true);
                    }
                    // Only positive statuses are copied, so a later 0 does not undo an earlier
                    // value; among positive values the last one wins.
                    if (paymentMethodContainer.getValidPaymentMethod().getStatus() > 0) {
                        paymentMethodsCollection.setThirdPartyWalletStatus(paymentMethodContainer.getValidPaymentMethod().getStatus());
                    }
                    availableThirdPartyWallets.add(paymentMethodContainer.getValidPaymentMethod());
                } else {
                    paymentMethodsArrayList.add(paymentMethodContainer.getValidPaymentMethod());
                }

            }
            // Third-party wallets are grouped behind a single combined payment method entry.

            paymentMethodsCollection.setAvailableThirdPartyWallets(availableThirdPartyWallets);
            // The combined entry is appended after all other methods, so it always sits last. It
            // carries only type, status and visibility. With no third-party methods, no entry is
            // added.
            if (paymentMethodsCollection.getAvailableThirdPartyWallets() != null && paymentMethodsCollection.getAvailableThirdPartyWallets().size() > 0) {
                PaymentMethod paymentMethod = new PaymentMethod();
                paymentMethod.setType("third_party_wallet");
                paymentMethod.setStatus(paymentMethodsCollection.getThirdPartyWalletStatus());
                paymentMethod.setIsVisible(paymentMethodsCollection.isThirdPartyWalletIsVisible());
                paymentMethodsArrayList.add(paymentMethod);
            }

            paymentMethodsCollection.setPaymentMethods(paymentMethodsArrayList);
        }
    }

    /**
     * Unwraps each card-type string in server order. An entry without "card_type" contributes a
     * null element.
     */
    public static void parseValidCardTypeContainersIntoCardTypeArray(PaymentMethodsCollection paymentMethodsCollection) {
        if (paymentMethodsCollection != null && paymentMethodsCollection.getValidCardTypeContainers() != null) {
            ArrayList<String> validCardTypesArrayList = new ArrayList<>();
            for (PaymentMethodsCollection.ValidCardTypeStringContainer validCardTypeContainers : paymentMethodsCollection.getValidCardTypeContainers()) {
                validCardTypesArrayList.add(validCardTypeContainers.getValidCardType());
            }

            paymentMethodsCollection.setValidCardTypes(validCardTypesArrayList);
        }
    }

    /**
     * Object.clone makes a shallow copy. The clone shares every list, the card vault and the
     * banner with this instance, so a list changed through one is seen by the other.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            return new Object();
        }
    }

    public String getCardInfoPaymentsPage() {
        return cardInfoPaymentsPage;
    }

    public void setCardInfoPaymentsPage(String cardInfoPaymentsPage) {
        this.cardInfoPaymentsPage = cardInfoPaymentsPage;
    }

    public String getCardInfoPaymentsSettings() {
        return cardInfoPaymentsSettings;
    }

    public void setCardInfoPaymentsSettings(String cardInfoPaymentsSettings) {
        this.cardInfoPaymentsSettings = cardInfoPaymentsSettings;
    }


    public ArrayList<String> getValidCardTypes() {
        return validCardTypes;
    }

    public void setValidCardTypes(ArrayList<String> validCardTypes) {
        this.validCardTypes = validCardTypes;
    }

    public ArrayList<ValidCardTypeStringContainer> getValidCardTypeContainers() {
        return validCardTypeContainers;
    }

    public void setValidCardTypeContainers(ArrayList<ValidCardTypeStringContainer> validCardTypeContainers) {
        this.validCardTypeContainers = validCardTypeContainers;
    }

    public ArrayList<PaymentMethod.ValidPaymentMethodContainer> getPaymentMethodsContainer() {
        return paymentMethodsContainer;
    }

    public void setPaymentMethodsContainer(ArrayList<PaymentMethod.ValidPaymentMethodContainer> paymentMethodsContainer) {
        this.paymentMethodsContainer = paymentMethodsContainer;
    }

    public ArrayList<ZWallet.Container> getWalletContainers() {
        return walletContainers;
    }

    public void setWalletContainers(ArrayList<ZWallet.Container> walletContainers) {
        this.walletContainers = walletContainers;
    }

    public ArrayList<ZBank.Container> getBankContainers() {
        return bankContainers;
    }

    public void setBankContainers(ArrayList<ZBank.Container> bankContainers) {
        this.bankContainers = bankContainers;
    }

    public ArrayList<ZCard.Container> getCardContainers() {
        return cardContainers;
    }

    public void setCardContainers(ArrayList<ZCard.Container> cardContainers) {
        this.cardContainers = cardContainers;
    }

    /**
     * Returns the unwrapped wallet list filled by parseWalletContainersIntoWalletArray, not
     * walletContainers.
     */
    public ArrayList<ZWallet> getUserWallets() {
        return wallets;
    }

    public void setUserWallets(ArrayList<ZWallet> wallets) {
        this.wallets = wallets;
    }

    public ArrayList<ZBank> getBanks() {
        return banks;
    }

    public void setBanks(ArrayList<ZBank> banks) {
        this.banks = banks;
    }

    public ArrayList<ZCard> getCards() {
        return cards;
    }

    public void setCards(ArrayList<ZCard> cards) {
        this.cards = cards;
    }

    public ArrayList<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }


    public String getLastPaymentMethodType() {
        return lastPaymentMethodType;
    }

    public void setLastPaymentMethodType(String lastPaymentMethodType) {
        this.lastPaymentMethodType = lastPaymentMethodType;
    }

    public String getLastPaymentMethodId() {
        return lastPaymentMethodId;
    }

    public void setLastPaymentMethodId(String lastPaymentMethodId) {
        this.lastPaymentMethodId = lastPaymentMethodId;
    }

    public boolean sendVerificationValue() {
        return sendVerificationValue == 1;
    }

    /**
     * Stores true as 1 and false as 0, matching how sendVerificationValue() reads the field.
     */
    public void setSendVerificationValue(boolean verificationValue) {
        this.sendVerificationValue = verificationValue ? 1 : 0;
    }

    public boolean isEmailRequired() {
        return emailRequired == 1;
    }

    public void setEmailRequired(boolean emailRequired) {
        this.emailRequired = emailRequired ? 1 : 0;
    }

    public int getLastBankId() {
        return lastBankId;
    }

    public void setLastBankId(int lastBankId) {
        this.lastBankId = lastBankId;
    }

    public ZBanner getBanner() {
        return banner;
    }

    public void setBanner(ZBanner banner) {
        this.banner = banner;
    }

    public ArrayList<PaymentMethod> getAvailableThirdPartyWallets() {
        return availableThirdPartyWallets;
    }

    public void setAvailableThirdPartyWallets(ArrayList<PaymentMethod> availableThirdPartyWallets) {
        this.availableThirdPartyWallets = availableThirdPartyWallets;
    }

    /**
     * Holds 0 until a parse finds a third-party method with a positive status.
     */
    public int getThirdPartyWalletStatus() {
        return thirdPartyWalletStatus;
    }

    public void setThirdPartyWalletStatus(int status) {
        thirdPartyWalletStatus = status;
    }

    public boolean isThirdPartyWalletIsVisible() {
        return thirdPartyWalletIsVisible;
    }

    public void setThirdPartyWalletIsVisible(boolean thirdPartyWalletIsVisible) {
        this.thirdPartyWalletIsVisible = thirdPartyWalletIsVisible;
    }

    public int getLastWalletId() {
        return lastWalletId;
    }

    public void setLastWalletId(int lastWalletId) {
        this.lastWalletId = lastWalletId;
    }

    public CardVault getCardVault() {
        return cardVault;
    }

    public void setCardVault(CardVault cardVault) {
        this.cardVault = cardVault;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public ArrayList<SubtextData.Container> getSubtextDataContainers() {
        return subtextDataContainers;
    }

    public void setSubtextDataContainers(ArrayList<SubtextData.Container> subtextDataContainers) {
        this.subtextDataContainers = subtextDataContainers;
    }

    public ArrayList<SubtextData> getSubtextDataArrayList() {
        return subtextDataArrayList;
    }

    public void setSubtextDataArrayList(ArrayList<SubtextData> subtextDataArrayList) {
        this.subtextDataArrayList = subtextDataArrayList;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns true only for the exact lowercase "suffix"; null, the empty string and "prefix" all
     * give false.
     */
    public boolean isCurrencySuffix() {
        return currencyAffix!=null && currencyAffix.equals("suffix");
    }

    /**
     * Writes "prefix" for false rather than clearing the field, and isCurrencySuffix then returns
     * false.
     */
    public void setIsCurrencySuffix(boolean currencySuffix) {

        if(currencySuffix) {
            this.currencyAffix = "suffix";
        }else {
            this.currencyAffix = "prefix";
        }

    }

    public boolean isShowRetainCard() {
        return showRetainCard == 1;
    }
}
