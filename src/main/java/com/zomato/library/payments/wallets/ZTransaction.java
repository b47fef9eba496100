/*
 * Gson model for one wallet transaction. It holds display-ready text, amount and date strings, an
 * optional amount colour, the raw amount with its currency symbol and code, and tracking and
 * reference ids. Only some fields carry @Expose, so a Gson instance configured to require that
 * annotation fills just those. The nested container reads a single transaction under the
 * "transaction" key.
 */
package com.zomato.library.payments.wallets;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.utils.TextSpanUtils;

import java.io.Serializable;

public class ZTransaction implements Serializable {
    public static final String TYPE_PURCHASE = "Purchase";

    @Expose
    @SerializedName(value = "transaction_type")
    private String transaction_type = "";

    @Expose
    @SerializedName(value = "display_text")
    private String display_text = "";

    @Expose
    @SerializedName(value = "added_on")
    private String added_on = "";

    @Expose
    @SerializedName(value = "display_amount")
    private String display_amount = "";

    @SerializedName(value = "display_amount_color")
    private String displayAmountColor = "";

    /**
     * Unlike the display fields, these have no default, so each is null when its key is missing.
     */
    @SerializedName(value = "currency")
    private String currencySymbol;

    @SerializedName(value = "amount")
    private String amount;

    @SerializedName(value = "currency_code")
    private String currencyCode;

    @SerializedName(value = "track_id")
    private String trackId;

    @SerializedName(value = "transaction_reference_id")
    private String transactionReferenceId;

    /**
     * Defaults to 0 when the JSON has no "transaction_id".
     */
    @Expose
    @SerializedName(value = "transaction_id")
    private long transactionId;

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getDisplay_text() {
        return display_text;
    }

    public void setDisplay_text(String display_text) {
        this.display_text = display_text;
    }

    public String getAdded_on() {
        return added_on;
    }

    public void setAdded_on(String added_on) {
        this.added_on = added_on;
    }

    public String getDisplay_amount() {
        return display_amount;
    }

    public void setDisplay_amount(String display_amount) {
        this.display_amount = display_amount;
    }

    public int getDisplayAmountColor() {
        // A null or empty colour string returns the constant -2147483647 without parsing;
        // otherwise parsing is delegated to TextSpanUtils.parseColorOrZero.
        return TextUtils.isEmpty(displayAmountColor) ? -2147483647 : TextSpanUtils.parseColorOrZero(displayAmountColor);
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Returns the raw "amount" string, separate from the formatted display_amount.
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

    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "transaction")
        private ZTransaction transaction = new ZTransaction();

        public ZTransaction getTransaction() {
            return transaction;
        }

        public void setTransaction(ZTransaction transaction) {
            this.transaction = transaction;
        }


    }
}
