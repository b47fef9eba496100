/*
 * Holds a text row; bindText writes the string into the NitroTextView, which is assigned only when
 * the item view is one, as BankListAdapter creates for type 0 rows.
 */
package com.zomato.library.payments.banks.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class TextViewHolder extends RecyclerView.ViewHolder {
    NitroTextView textView;

    public TextViewHolder(final View itemView) {
        super(itemView);
        if (itemView instanceof NitroTextView) {
            textView =  (NitroTextView) itemView;
        }
    }

    public void bindText(String text) {
        textView.setText(text);
    }
}
