/*
 * Shows a wallet credit balance in a RecyclerView row.
 */
package com.zomato.library.payments.wallets.holders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.R;
import com.zomato.library.payments.wallets.models.BalanceItem;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class CreditsViewHolder extends RecyclerView.ViewHolder {

    private NitroTextView creditsView;

    public CreditsViewHolder(View itemView) {
        super(itemView);
        creditsView = itemView.findViewById(R.id.credits_amount);
    }

    /**
     * Hides the amount when the display string is null or empty. Otherwise it sets the text and
     * makes the view visible again, since a recycled row may have been hidden by an earlier bind.
     */
    public void bind(BalanceItem walletBalanceItem) {

        if (TextUtils.isEmpty(walletBalanceItem.getBalanceDisplay())) {
            creditsView.setVisibility(View.GONE);
        } else {
            creditsView.setText(walletBalanceItem.getBalanceDisplay());
            creditsView.setVisibility(View.VISIBLE);
        }
    }
}
