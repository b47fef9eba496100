/*
 * Holds a text row that shows a title item's text with clickable link spans.
 */
package com.application.zomato.settings.generic.viewholders;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.settings.generic.models.SettingsTitleItem;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class TextViewHolder extends RecyclerView.ViewHolder {

    private NitroTextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        // The row's root view must itself be a NitroTextView, or this cast throws.
        textView = (NitroTextView) itemView;
    }

    public void bind(SettingsTitleItem titleItem) {

        // Link movement plus a spannable buffer lets link spans in the title respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(titleItem.getTitle(), TextView.BufferType.SPANNABLE);
        textView.setTextColorType(titleItem.getCount());
    }
}
