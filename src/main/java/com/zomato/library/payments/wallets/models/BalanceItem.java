/*
 * Balance row, view type 3, holding the display text that CreditsViewHolder binds.
 */
package com.zomato.library.payments.wallets.models;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class BalanceItem extends AdapterItem {

    private String balanceDisplay;

    public BalanceItem(String balanceDisplay) {
        this.balanceDisplay = balanceDisplay;
        // Type 3 makes the adapter inflate balance_layout and bind through CreditsViewHolder.
        type = 3;
    }

    public String getBalanceDisplay() {
        return balanceDisplay;
    }
}
