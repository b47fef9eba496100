/*
 * Holds one chosen payment option, where the payment type string picks which kind of object is
 * live: card, bank, wallet, UPI, bank transfer, UPI collect or a direct-method subtype.
 * updateFromPaymentDetails reads the user's preferred payment from the server details and fills in
 * the type, status, matching object, availability and limit flag. applyPaymentMethod stores only
 * the object that matches the current type, then refreshes the status from it. The id, name,
 * description and balance getters each branch on the type and read the matching object, and
 * toPaymentInfo bundles their results. The type must be set before applyPaymentMethod, whose first
 * branches call equalsIgnoreCase on it.
 */
package com.library.zomato.ordering.nitro.payment;

import android.text.TextUtils;

import com.library.zomato.ordering.data.LinkPaymentMethod;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.cards.ZCard;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.library.payments.paymentdetails.DefaultPaymentObject;
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails;
import com.zomato.library.payments.paymentdetails.UserPreferredPayment;
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod;
import com.zomato.library.payments.paymentmethods.model.data.Subtype;
import com.zomato.library.payments.paymentmethods.model.data.ZUpi;
import com.zomato.library.payments.promos.ZVoucher;
import com.zomato.library.payments.upicollect.DTO.Model.ZUPICollect;
import com.zomato.library.payments.wallets.ZWallet;

import java.util.HashMap;
import java.util.Objects;

/**
 * Subclasses can override isPaymentSupported, which returns false here.
 */
public abstract class PaymentMethodOption {

    /**
     * Details from the last updateFromPaymentDetails call; getIdAsString checks them for a Qpay or
     * PhonePe preference.
     */
    private PaymentMethodsDetails paymentMethodsDetails;

    /**
     * Copied from the payment details; its balance decides availability for direct methods that
     * are not Qpay or PhonePe.
     */
    private ZWallet zomatoWallet;
    /**
     * Compared case-insensitively with CARD, WALLET and the other type constants; every branching
     * getter depends on it.
     */
    private String paymentType;

    protected boolean enabled;
    private boolean linked = false;
    protected boolean preferred = false;
    private boolean active = false;
    private HashMap<String, String> extras = new HashMap<>();
    private boolean verified = false;
    /**
     * Starts at STATUS_ENABLED and is overwritten by the preferred payment's status and then by
     * updateStatus.
     */
    private int status = STATUS_ENABLED;

    public ZWallet getZomatoWallet() {
        return zomatoWallet;
    }

    public void setZomatoWallet(ZWallet zomatoWallet) {
        this.zomatoWallet = zomatoWallet;
    }

    /**
     * May be null until a type is set; the empty-safe checks below guard against that, but
     * applyPaymentMethod's first branches do not.
     */
    public String getPaymentType2() {
        return paymentType;
    }

    public void setPaymentType(String paymentType2) {
        this.paymentType = paymentType2;
    }

    protected boolean limitExceeded = false;
    protected ZVoucher voucher;
    protected String displayTitle = "";
    protected boolean displayTitleVisible = false;
    protected boolean displayTitlePersistent = false;
    protected String restriction;
    protected boolean hidden = false;
    protected String hint = "";
    boolean pending;

    protected boolean disabled = false;

    /**
     * True by default; updateFromPaymentDetails recomputes it for direct methods and sets it back
     * to true when it applies a stored object.
     */
    boolean available = true;

    private String paymentName;



    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLinked() {
        return linked;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public boolean isLimitExceeded() {
        return limitExceeded;
    }

    public void setLimitExceeded(boolean limitExceeded) {
        this.limitExceeded = limitExceeded;
    }

    public ZVoucher getVoucher() {
        return voucher;
    }

    public void setVoucher(ZVoucher zvoucher) {
        this.voucher = zvoucher;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setDisplayTitleVisible(boolean displayTitleVisible) {
        this.displayTitleVisible = displayTitleVisible;
    }

    /**
     * Whether the display title stays when the payment state is refreshed; a subtype's title is
     * otherwise cleared. Not kept by default.
     */
    public boolean isDisplayTitlePersistent() {
        return displayTitlePersistent;
    }

    /**
     * The restriction the server put on this option (null when none).
     */
    public String getRestriction() {
        return restriction;
    }

    public boolean isRestricted() {
        // Null and "" both count as unrestricted.
        return !TextUtils.isEmpty(restriction);
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Only the field that matches paymentType is read by the getters below; applyPaymentMethod
     * sets that one field and leaves the others as they were.
     */
    private ZBank bank;
    private ZCard card;
    private ZWallet wallet;
    private ZUpi upi;
    private ZBank bankTransfer;
    private ZUPICollect upiCollect;


    public ZBank getBank() {
        return bank;
    }

    /**
     * Private, so the bank is only set through applyPaymentMethod; the same holds for card, UPI
     * and bank transfer.
     */
    private void setBank(ZBank bank) {
        this.bank = bank;
    }

    public ZCard getCard() {
        return card;
    }

    private void setCard(ZCard card) {
        this.card = card;
    }

    public ZWallet getWallet() {
        return wallet;
    }

    public void setWallet(ZWallet wallet) {
        this.wallet = wallet;
    }
    private Subtype subtype;
    public void setSubtype(Subtype subtype) {
        this.subtype = subtype;
    }

    public Subtype getSubtype() {
        return subtype;
    }


    /**
     * STATUS_DISABLED always wins; any other argument is ignored, and the status is copied from
     * the first non-null object in the order card, bank, wallet, UPI, bank transfer, UPI collect.
     * For example, updateStatus(1) with no card or bank and a wallet whose status is 0 leaves
     * status at 0. If all six are null the status is unchanged.
     */
    private void updateStatus(int status) {
        if(status == STATUS_DISABLED) {
            this.status = status;
        } else {
            if(getCard() != null) {
                this.status = getCard().getStatus();
            } else if(getBank() != null) {
                this.status = getBank().getStatus();
            } else if(getWallet() != null) {
                this.status = getWallet().getStatus();
            } else if(getUpi() != null) {
                this.status = getUpi().getStatus();
            } else if(getBankTransfer() != null) {
                this.status = getBankTransfer().getStatus();
            } else if(getUpiCollect() != null) {
                this.status = getUpiCollect().getStatus();
            }
        }

    }

    /**
     * Stores only the argument that matches the current type, so for a wallet type the card and
     * bank arguments are dropped. An unknown type stores nothing but still refreshes the status.
     */
    public void applyPaymentMethod(ZBank bank, ZCard card, ZWallet wallet, ZUpi upi, ZBank transferOption, ZUPICollect upiCollect) {

        if (getPaymentType2().equalsIgnoreCase(CARD)) {
            // Must run before setCard, because it reads the previously stored card through
            // getCard().
            inheritCardTimestamp(card);
            setCard(card);
        } else if (getPaymentType2().equalsIgnoreCase(NET_BANKING)) {
            setBank(bank);
        } else if (getPaymentType2().equalsIgnoreCase(WALLET)) {
            setWallet(wallet);
        } else if (UPI.equalsIgnoreCase(getPaymentType2())) {
            setUpi(upi);
        } else if (BANK_TRANSFER.equalsIgnoreCase(getPaymentType2())) {
            setBankTransfer(transferOption);
        } else if (UPI_COLLECT.equalsIgnoreCase(getPaymentType2())) {
            setUpiCollect(upiCollect);
        }

        // Passing STATUS_ENABLED makes the status follow the object just stored, or the first
        // non-null one.
        updateStatus(STATUS_ENABLED);
    }

    /**
     * Carries the tokenization timestamp over to a new card object for the same token. For
     * example, a previous card with token "t" and timestamp 5000, followed by a new card with
     * token "t" and timestamp 0, gives the new card 5000. A new card that already has a timestamp,
     * or that has a different or null token, is left as it is.
     */
    private void inheritCardTimestamp(ZCard card) {
        ZCard previousSelectedCard = getCard();
        if (previousSelectedCard == null || card == null) {
            return;
        }

        long currentCardTimestamp = card.getTimeStampOfTokenization();
        long previousCardTimestamp = previousSelectedCard.getTimeStampOfTokenization();
        String currentCardToken = card.getCardToken();
        String previousCardToken = previousSelectedCard.getCardToken();
        if (currentCardTimestamp == 0L && previousCardTimestamp != 0L && currentCardToken != null &&
            currentCardToken.equals(previousCardToken)) {
            card.setTimeStampOfTokenization(previousCardTimestamp);
        }
    }

    /**
     * Overwrites the stored wallet's description, subtitle and their colours with the preferred
     * payment's values; does nothing when no wallet is stored.
     */
    private void applyPreferredWalletDetails(UserPreferredPayment userPreferredPayment) {
        if (getWallet() != null) {
            ZWallet zWallet = getWallet();
            zWallet.setDescription(userPreferredPayment.getDescription());
            zWallet.setDescriptionColor(userPreferredPayment.getDescriptionColor());
            zWallet.setSubtitle(userPreferredPayment.getSubtitle());
            zWallet.setSubtitleColor(userPreferredPayment.getSubtitleColor());
        }
    }


    public PaymentMethodsDetails getPaymentMethodsDetails() {
        return paymentMethodsDetails;
    }

    public void updateFromPaymentDetails(PaymentMethodsDetails paymentDetails) {

        // Sets the payment details model state.
        this.paymentMethodsDetails = paymentDetails;
        // Null details clear the wallet reference, and nothing else changes.
        setZomatoWallet(paymentDetails != null ? paymentDetails.getZomatoWallet() : null);

        if (paymentDetails != null && paymentDetails.getUserPreferredPayment() != null) {
            // Both wallet categories map to the WALLET type whatever method type the server sent.
            if (paymentDetails.getUserPreferredPayment().getPaymentCategory() != null &&
                    (paymentDetails.getUserPreferredPayment().getPaymentCategory().equals(WALLET_CATEGORY_1) ||
                            paymentDetails.getUserPreferredPayment().getPaymentCategory().equals(WALLET_CATEGORY_2))) {

                setPaymentType(PaymentMethodOption.WALLET);
            } else {
                setPaymentType(paymentDetails.getUserPreferredPayment().getPaymentMethodType());
            }

            // Set straight from the preferred payment; the object path below may replace it
            // through updateStatus.
            this.status = paymentDetails.getUserPreferredPayment().getStatus();

            // An empty type or a non-direct method goes down the object path; an empty type then
            // does nothing more. Direct methods build a subtype instead.
            if (TextUtils.isEmpty(getPaymentType2()) || !PaymentUtils.isDirectPaymentMethod(getPaymentType2())) {
                if (!TextUtils.isEmpty(getPaymentType2())) {

                    if (paymentDetails.getUserPreferredPayment().getDefaultPaymentObject() != null) {

                        DefaultPaymentObject extra = paymentDetails.getUserPreferredPayment().getDefaultPaymentObject();

                        ZBank zBank = extra.getBank();
                        ZCard zCard =  extra.getCard();
                        ZWallet zWallet = extra.getWallet();
                        ZUpi upi = extra.getUpiOption();
                        ZUPICollect upiCollect = extra.getUpiCollect();
                        ZBank zTransfer =  extra.getBankTransferOption();

                        // The UPI object takes the server's method type because hasUpiId rejects a
                        // UPI whose payment type is empty.
                        if (upi != null && !TextUtils.isEmpty(paymentDetails.getUserPreferredPayment().getPaymentMethodType())) {
                            upi.setPaymentType(paymentDetails.getUserPreferredPayment().getPaymentMethodType());
                        }

                        // applyPaymentMethod first takes the status from the stored object. The
                        // updateStatus call that follows then forces STATUS_DISABLED if the
                        // preferred payment is disabled; otherwise it takes the object's status
                        // again.
                        applyPaymentMethod(zBank, zCard, zWallet,upi , zTransfer,upiCollect);
                        applyPreferredWalletDetails(paymentDetails.getUserPreferredPayment());
                        updateStatus(paymentDetails.getUserPreferredPayment().getStatus());
                        setLimitExceeded(false);
                        setAvailable(true);

                    }
                }
            } else {
                // Direct methods have no stored object, so their display text, image, subtitle,
                // description and colours are carried in a new Subtype.
                Subtype subtype = new Subtype();
                subtype.setDisplayText(paymentDetails.getUserPreferredPayment().getDisplayText());
                subtype.setImageUrl(paymentDetails.getUserPreferredPayment().getImageUrl());
                subtype.setSubtitle(paymentDetails.getUserPreferredPayment().getSubtitle());
                subtype.setDescription(paymentDetails.getUserPreferredPayment().getDescription());
                subtype.setmSubtitleColor(paymentDetails.getUserPreferredPayment().getSubtitleColor());
                subtype.setmDescriptionColor(paymentDetails.getUserPreferredPayment().getDescriptionColor());
                setSubtype(subtype);

                boolean isPhonePePaymentPreffered = PaymentUtils.isQpayPreferred(paymentDetails) || PaymentUtils.isPhonePePreferred(paymentDetails);
                // A Qpay or PhonePe preference makes the option available and not limit-exceeded,
                // whatever the balance.
                if (isPhonePePaymentPreffered) {
                    setAvailable(true);
                    setLimitExceeded(false);
                } else {
                    // A non-preferred direct option is marked limit exceeded. Availability needs
                    // the Zomato wallet balance to cover the cart total, so it is unavailable when
                    // that wallet is null.
                    if (isPreferred()) {
                        setLimitExceeded(false);
                    } else {
                        setLimitExceeded(true);
                    }
                    // For example, a wallet balance of 200 against a grand total of 250 makes the
                    // option unavailable.
                    setAvailable(zomatoWallet != null && zomatoWallet.getBalance() >= MenuSingleton.getInstance().getGrandTotal());
                }
            }
        }
    }

    /**
     * Returns the id of the object that matches the type. It returns 0 when the type is null, the
     * object is missing, or the type is bank transfer or a direct method, which have no branch
     * here.
     */
    public int getSelectedId() {
        if (getPaymentType2() != null) {
            if (getPaymentType2().equalsIgnoreCase(NET_BANKING)) {
                if (getBank() != null) {
                    return getBank().getId();
                }
            } else if (getPaymentType2().equalsIgnoreCase(CARD)) {
                if (getCard() != null) {
                    return getCard().getCardId();
                }
            } else if (getPaymentType2().equalsIgnoreCase(WALLET)) {
                if (getWallet() != null) {
                    return getWallet().getWallet_id();
                }
            } else if (getPaymentType2().equalsIgnoreCase(UPI)) {
                if (getUpi() != null) {
                    return getUpi().getUpiId();
                }
            } else if (getPaymentType2().equalsIgnoreCase(UPI_COLLECT)) {
                if (getUpiCollect() != null) {
                    return getUpiCollect().getVpaID();
                }
            }
        }
        return 0;
    }

    /**
     * Replaces the extras map with a new empty one and returns it.
     */
    public HashMap<String, String> resetExtras() {
        // Callers that still hold the old map keep it, but later getExtras calls return the new
        // one.
        extras = new HashMap<>();
        return extras;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public boolean isPaymentSupported() {
        return false;
    }

    public int getStatus2() {
        return status;
    }

    protected static final String WALLET_CATEGORY_1 = "third_party_wallets";
    protected static final String WALLET_CATEGORY_2 = "postpaid_wallets";

    public static final String CARD = "card";
    public static final String WALLET = "wallet";
    public static final String NET_BANKING = "netbanking";
    public static final String UPI = "upi";
    public static final String BANK_TRANSFER = "bank_transfer";
    public static final String UPI_COLLECT = "upi_collect";

    /**
     * Status values compared by updateStatus; only STATUS_DISABLED gets special handling.
     */
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 0;

    public String getPaymentName() {
        return paymentName;
    }

    /**
     * The hint shown under the selected payment method; empty until one is set.
     */
    public String getPaymentHint() {
        return hint;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public ZUpi getUpi() {
        return upi;
    }

    private void setUpi(ZUpi upi) {
        this.upi = upi;
    }

    public ZUPICollect getUpiCollect() {
        return upiCollect;
    }

    public void setUpiCollect(ZUPICollect upiCollect) {
        this.upiCollect = upiCollect;
    }

    public boolean isWalletPayment() {
        // This and the similar checks below return false for a null or empty type instead of
        // throwing.
        return TextUtils.isEmpty(this.getPaymentType2()) ? false : this.getPaymentType2().equalsIgnoreCase(WALLET);
    }

    public boolean isNetBankingPayment() {
        return TextUtils.isEmpty(this.getPaymentType2()) ? false : this.getPaymentType2().equalsIgnoreCase(NET_BANKING);
    }

    public boolean isCardPayment() {
        return TextUtils.isEmpty(this.getPaymentType2()) ? false : this.getPaymentType2().equalsIgnoreCase(CARD);
    }

    public boolean isUpiPayment() {
        // Unlike the other type checks, this one also needs a stored UPI object, so a "upi" type
        // with no object falls through the branch chains below.
        return UPI.equalsIgnoreCase(this.getPaymentType2()) && (this.getUpi() != null);
    }

    /**
     * True for any non-empty type that PaymentUtils treats as a direct payment method, which is
     * the case where a Subtype is built.
     */
    public boolean isPaymentSubtype() {
        String selectedPaymentType = getPaymentType2();
        if (!TextUtils.isEmpty(selectedPaymentType)) {
            return PaymentUtils.isDirectPaymentMethod(selectedPaymentType);
        }
        return false;
    }

    protected boolean isUpiCollectPayment() {
        return TextUtils.isEmpty(this.getPaymentType2()) ? false : this.getPaymentType2().equalsIgnoreCase(UPI_COLLECT);
    }

    public boolean isBankTransferPayment() {
        return TextUtils.isEmpty(this.getPaymentType2()) ? false : this.getPaymentType2().equalsIgnoreCase(BANK_TRANSFER);
    }

    /**
     * Branches in a fixed order and dereferences the matching object without a null check, so that
     * object must be stored. An empty or unmatched type gives "". Only the UPI collect branch maps
     * a null name to "".
     */
    public String getDisplayName2() {

        if (TextUtils.isEmpty(getPaymentType2()))
            return "";

        else if (isCardPayment())
            return getCard().getCardName();

        else if (isNetBankingPayment())
            return getBank().getName();

        else if (isWalletPayment())
            return getWallet().getDisplayText();

        else if (isPaymentSubtype()) return getSubtype().getDisplayText();

        else if (isUpiPayment()) return getUpi().getDisplayName();

        else if (isBankTransferPayment()) return getBankTransfer().getName();

            else if (isUpiCollectPayment()) return (getUpiCollect().getName() != null) ? getUpiCollect().getName() : "";
            else
                return "";
    }

    public ZBank getBankTransfer() {
        return bankTransfer;
    }

    private void setBankTransfer(ZBank bankTransfer) {
        this.bankTransfer = bankTransfer;
    }

    private LinkPaymentMethod linkPaymentMethod;

    public LinkPaymentMethod getLinkPaymentMethod() {
        return linkPaymentMethod;
    }

    public void setLinkPaymentMethod(LinkPaymentMethod linkPaymentMethod) {
        this.linkPaymentMethod = linkPaymentMethod;
    }

    /**
     * Returns null when no type matches. The subtype is checked last here, whereas getDisplayName2
     * checks it before UPI.
     */
    public PaymentMethod getPaymentObject() {
        if (isCardPayment()) return this.card;
        else if (isNetBankingPayment()) return this.bank;
        else if (isWalletPayment()) return this.wallet;
        else if (isUpiPayment()) return this.upi;
        else if (isBankTransferPayment()) return this.bankTransfer;
        else if(isUpiCollectPayment()) return this.upiCollect;
        else if (isPaymentSubtype()) return this.subtype;

        else return null;
    }

    public boolean isValid() {
        // A direct-method subtype counts as valid without any id; every other kind needs its
        // matching object and id check.
        return !TextUtils.isEmpty(getPaymentType2()) && ((isCardPayment() && hasCardId()) || (isNetBankingPayment() && hasBankId())
                || (isWalletPayment() && hasWalletId()) || isPaymentSubtype() || (isUpiPayment() && hasUpiId())
                || (isBankTransferPayment() && hasBankTransferId()) || (isUpiCollectPayment() && hasUpiCollectId()));
    }

    protected boolean hasWalletId() {
        return (getWallet() != null) && (getWallet().getWallet_id() > 0);
    }

    protected boolean hasBankId() {
        return (getBank() != null) && (getBank().getId() > 0);
    }

    protected boolean hasBankTransferId() {
        return (getBankTransfer()!= null) && (getBankTransfer().getId() > 0);
    }

    protected boolean hasUpiId() {
        // Needs a positive id and a non-empty payment type on the UPI object, which
        // updateFromPaymentDetails sets.
        return (getUpi() != null) && (getUpi().getUpiId() > 0) && !TextUtils.isEmpty(getUpi().getPaymentType());
    }

    protected boolean hasUpiCollectId(){
        return getUpiCollect() != null && (getUpiCollect().getVpaID() > 0);
    }

    /**
     * A card saved only locally, or with an id below 1, counts as a new card. Any card with an id
     * of 1 or more passes the final check, so every non-null card returns true.
     */
    protected boolean hasCardId() {
        if (getCard() == null) {
            return false;
        }

        if (getCard().isCardSavedOnlyLocally() || getCard().getCardId() < 1) {
            // For new card
            return true;
        }

        return getCard().getCardId() > 0;
    }


    /**
     * A null description on the matching object gives "". Bank transfer has no branch here, so it
     * also gives "".
     */
    public String getDescription2() {
        if (TextUtils.isEmpty(getPaymentType2()))
            return "";

        else if (isCardPayment())
            return (getCard().getDescription() != null) ? getCard().getDescription() : "";

        else if (isNetBankingPayment())
            return (getBank().getDescription() != null) ? getBank().getDescription() : "";

        else if (isWalletPayment())
            return (getWallet().getDescription() != null) ? getWallet().getDescription() : "";

        else if (isPaymentSubtype()) return (getSubtype().getDescription() != null) ? getSubtype().getDescription() : "";

        else if (isUpiPayment()) return (getUpi().getDescription() != null) ? getUpi().getDescription() : "";

        else if (isUpiCollectPayment()) return (getUpiCollect().getDescription() != null) ? getUpiCollect().getDescription() : "";

        else return "";
    }

    /**
     * Only a wallet has a balance; every other type, including an empty one, gives 0.
     */
    public double getBalanceOrZero() {
        if (TextUtils.isEmpty(getPaymentType2()))
            return 0;

        else if (isCardPayment())
            return 0;

        else if (isNetBankingPayment())
            return 0;

        else if (isWalletPayment())
            return getWallet().getBalance();

        else if (isPaymentSubtype())
            return 0;

        else if (isUpiPayment())
            return 0;

        else
        return 0;
    }

    /**
     * Gives -1 for every type that is not a wallet, so callers can tell "no balance" apart from a
     * wallet holding 0.
     */
    public double getBalanceOrMinusOne() {
        if (TextUtils.isEmpty(getPaymentType2()))
            return -1;

        else if (isCardPayment())
            return -1;

        else if (isNetBankingPayment())
            return -1;

        else if (isWalletPayment())
            return getWallet().getBalance();

        else if (isPaymentSubtype())
            return -1;

        else if (isUpiPayment())
            return -1;

        else
            return -1;
    }

    public String getIdAsString() {
        // A missing object throws a NullPointerException in any branch; the bank transfer branch
        // does this explicitly through requireNonNull.
        if (isNetBankingPayment()) return String.valueOf(getBank().getId());

        else if (isCardPayment()) return String.valueOf(getCard().getCardId());

        else if (isWalletPayment()) return String.valueOf(getWallet().getWallet_id());

        else if (isUpiPayment()) return String.valueOf(getUpi().getUpiId());

        else if (isBankTransferPayment())
            return String.valueOf(Objects.requireNonNull(getBankTransfer()).getId());

        else if (PaymentUtils.isQpayPreferred(getPaymentMethodsDetails())) return String.valueOf(0);

        else if (PaymentUtils.isPhonePePreferred(getPaymentMethodsDetails())) return String.valueOf(0);

        else if(isUpiCollectPayment()) return String.valueOf(getUpiCollect().getVpaID());

        else return "";
    }

    public SelectedPaymentModel toPaymentInfo() {
        // Each field comes from its own branching getter, so the id, name and description all
        // follow the current type.
        return new SimpleSelectedPaymentModel(getIdAsString(), getDisplayName2(), getDescription2(), getPaymentType2());
    }
}
