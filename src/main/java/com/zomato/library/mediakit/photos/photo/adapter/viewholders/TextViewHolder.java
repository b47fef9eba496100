/*
 * Holder for text header rows. Its view is the text view itself, and bindText sets the text and
 * reapplies the text and colour style on every bind.
 */
package com.zomato.library.mediakit.photos.photo.adapter.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class TextViewHolder extends RecyclerView.ViewHolder {
    private NitroTextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = (NitroTextView) itemView;
    }

    public void bindText(String text) {
        textView.setText(text);
        textView.setNitroTextViewType(2);
        textView.setTextColorType(0);
    }
}
