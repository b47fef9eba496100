/*
 * Gson model for one wallet transaction, with a nested Container that unwraps a "transaction"
 * object. The type, display text, date and display amount are strings kept for display and default
 * to empty. getDisplayAmountColor turns the optional colour string into a colour int. The
 * currency, raw amount, reference and track ids have getters only. Several fields lack @Expose, so
 * whether they are filled depends on how the Gson instance is configured.
 */
package payments.zomato.paymentkit.wallets;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import payments.zomato.ui.android.utils.ColorParser;

/**
 * Transaction model
 */
public class ZTransaction implements Serializable {

    public static final String TYPE_PURCHASE = "Purchase";

    @Expose
    @SerializedName("transaction_type")
    private String transaction_type = "";

    @Expose
    @SerializedName("display_text")
    private String display_text = "";

    @Expose
    @SerializedName("added_on")
    private String added_on = "";

    @Expose
    @SerializedName("display_amount")
    private String display_amount = "";

    /**
     * Has no setter; read only through getDisplayAmountColor.
     */
    @SerializedName("display_amount_color")
    private String displayAmountColor = "";

    /**
     * These fields have no setters and no defaults, so they stay null unless deserialisation fills
     * them.
     */
    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("currency")
    private String currencySymbol;

    @SerializedName("amount")
    private String amount;

    @SerializedName("transaction_reference_id")
    private String transactionReferenceId;

    @SerializedName("track_id")
    private String trackId;

    /**
     * A primitive long, so a missing id reads as 0.
     */
    @Expose
    @SerializedName("transaction_id")
    private long transactionId;

    public static class Container implements Serializable {
        /**
         * Starts as an empty transaction, so getTransaction returns non-null when the key is
         * absent.
         */
        @Expose
        @SerializedName("transaction")
        private ZTransaction transaction = new ZTransaction();

        public ZTransaction getTransaction() {
            return transaction;
        }

        public void setTransaction(ZTransaction transaction) {
            this.transaction = transaction;
        }
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setDisplay_text(String display_text) {
        this.display_text = display_text;
    }

    public String getDisplay_text() {
        return display_text;
    }

    public void setAdded_on(String added_on) {
        this.added_on = added_on;
    }

    public String getAdded_on() {
        return this.added_on;
    }

    public void setDisplay_amount(String display_amount) {
        this.display_amount = display_amount;
    }

    public String getDisplay_amount() {
        return this.display_amount;
    }

    /**
     * An empty or null colour string returns a fixed integer constant instead of parsing, so
     * callers can test for that value. Any other string goes to ColorParser.parseColor.
     */
    public int getDisplayAmountColor() {
        if (TextUtils.isEmpty(displayAmountColor)) {
            return -2147483647;
        } else {
            return ColorParser.parseColor(displayAmountColor);
        }
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Returns the raw "amount" string, unlike getDisplay_amount, which returns the display text.
     */
    public String getAmountWithoutCurrency() {
        return amount;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public String getTrackId() {
        return trackId;
    }

    public long getTransactionId() {
        return transactionId;
    }
}
