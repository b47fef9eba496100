/*
 * One credit-history row, built by the adapter from a transaction's date, text, amount, type and
 * amount colour. Its view type 4 makes the adapter inflate wallet_item_history and bind it through
 * TransactionViewHolder. The fields are set once in the constructor and only read through getters
 * after that.
 */
package com.zomato.library.payments.wallets.models;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class TransactionItem extends AdapterItem {

    private String addedOn;
    private String displayText;
    private String displayAmount;
    /**
     * An int colour value copied as is from the transaction's display amount colour.
     */
    private int displayAmountColor;
    /**
     * The adapter always passes true here.
     */
    private boolean highlighted;
    private String transactionType;

    /**
     * The constructor takes transactionType before displayAmountColor, the reverse of the field
     * order, and the adapter passes its arguments in that order.
     */
    public TransactionItem(String addedOn, String displayText, String displayAmount,
                           String transactionType, int displayAmountColor, boolean highlighted) {
        this.addedOn = addedOn;
        this.displayText = displayText;
        this.displayAmount = displayAmount;
        this.highlighted = highlighted;
        this.transactionType = transactionType;
        this.displayAmountColor = displayAmountColor;
        // Type 4 routes this row to TransactionViewHolder in the adapter.
        type = 4;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public int getDisplayAmountColor() {
        return displayAmountColor;
    }
}
