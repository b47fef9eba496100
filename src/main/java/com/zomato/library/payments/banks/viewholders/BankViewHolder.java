/*
 * Binds one bank into a ZListItem row and routes its taps to a click listener; a new ZListItemData
 * is built on every bind rather than edited in place.
 */
package com.zomato.library.payments.banks.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.banks.ZBank;
import com.zomato.library.payments.common.PaymentUtils;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public class BankViewHolder extends RecyclerView.ViewHolder {
    public final int viewType = 1;
    ZListItem listItem;

    public BankViewHolder(View itemView) {
        super(itemView);
        listItem = (ZListItem) itemView;
    }

    public void bind(ZBank bank, BankClickListener bankClickListener) {
        // A null bank leaves the row exactly as it was last bound.
        if (bank == null) return;
        ZListItemData data = new ZListItemData();
        data.setShowBottomSeparator(true);
        if (!TextUtils.isEmpty(bank.getName())) {
            data.setTextViewType(13);
            data.setTitleText(bank.getName());
        }
        // Only featured banks with an image URL show a logo; every other bank is given an empty
        // URL.
        if (bank.featured == 1 && bank.getImageUrl() != null) {
            data.setImageUrl(bank.getImageUrl());
        } else {
            data.setImageUrl("");
        }
        // The row is disabled unless PaymentUtils.isUsable finds the bank's status active.
        data.setEnabled(PaymentUtils.isUsable(bank));
        data.setImageSize(ZListItem.ImageSize.PAYMENT);
        listItem.setzListItemData(data);
        // The click listener is replaced on each bind, so a recycled row reports the bank it now
        // shows.
        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bankClickListener!=null){
                    bankClickListener.onBankClick(bank);
                }
            }
        });

    }

    public interface BankClickListener {
        void onBankClick(ZBank bank);
    }
}
