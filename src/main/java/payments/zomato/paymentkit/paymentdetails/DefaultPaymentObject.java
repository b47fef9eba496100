/*
 * Holds one slot per kind of payment option (card, bank, wallet, UPI option, UPI collect and bank
 * transfer), which Gson fills from the keys named by the string constants. getDefaultPaymentObject
 * picks the first non-null slot in a fixed order and returns it as a PaymentMethod, so callers
 * handle every kind through that one type.
 */
package payments.zomato.paymentkit.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.paymentkit.banks.ZBank;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethod;
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi;
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect;
import payments.zomato.paymentkit.wallets.ZWallet;

public class DefaultPaymentObject implements Serializable {

    @Expose
    @SerializedName(value = DefaultPaymentObject.CARD)
    private ZCard card;

    @Expose
    @SerializedName(value = DefaultPaymentObject.BANK)
    private ZBank bank;

    @Expose
    @SerializedName(value = DefaultPaymentObject.LINKED_WALLET)
    private ZWallet wallet;

    @Expose
    @SerializedName(value = DefaultPaymentObject.UPI)
    private ZUpi upiOption;

    @Expose
    @SerializedName(value = DefaultPaymentObject.UPI_COLLECT)
    private ZUPICollect upiCollect;

    /**
     * Shares the ZBank type with bank but is read from its own bank_transfer key, so the two slots
     * can hold different objects.
     */
    @Expose
    @SerializedName(value = DefaultPaymentObject.BANK_TRANSFER)
    private ZBank bankTransferOption;

    /**
     * These constants feed the SerializedName annotations above, which Java allows only because
     * they are compile-time constants; changing one changes the JSON key that is read.
     */
    public static final String CARD = "card";
    public static final String BANK = "bank";
    public static final String LINKED_WALLET = "wallet";
    public static final String UPI = "upi_option";
    public static final String UPI_COLLECT = "upi_collect";
    public static final String BANK_TRANSFER = "bank_transfer";

    public ZCard getCard() {
        return card;
    }

    public ZBank getBank() {
        return bank;
    }

    public ZWallet getWallet() {
        return wallet;
    }

    public void setCard(ZCard card) {
        this.card = card;
    }

    public void setBank(ZBank bank) {
        this.bank = bank;
    }

    public void setWallet(ZWallet wallet) {
        this.wallet = wallet;
    }

    public ZUpi getUpiOption() {
        return upiOption;
    }

    public void setUpiOption(ZUpi upiOption) {
        this.upiOption = upiOption;
    }

    public ZUPICollect getUpiCollect() {
        return upiCollect;
    }

    public void setUpiCollect(ZUPICollect upiCollect) {
        this.upiCollect = upiCollect;
    }

    public ZBank getBankTransferOption() {
        return bankTransferOption;
    }

    /**
     * Checks card, bank, wallet, upiOption, bankTransferOption and then upiCollect, which is not
     * the field order. If a reply fills both bank and upiCollect, bank is returned; with every
     * slot null the result is null.
     */
    public PaymentMethod getDefaultPaymentObject() {
        if (card != null) {
            return card;
        } else if (bank != null) {
            return bank;
        } else if (wallet != null) {
            return wallet;
        } else if (upiOption != null) {
            return upiOption;
        } else if (bankTransferOption != null) {
            return bankTransferOption;
        } else if (upiCollect != null) {
            return upiCollect;
        } else {
            return null;
        }
    }
}
