/*
 * Shows a customization header's title in one NitroTextView that is looked up once in the
 * constructor. bind only sets the text, so it can run again each time the holder is recycled.
 */
package com.library.zomato.ordering.order.menucustomization.viewholder;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.menucustomization.items.CustomizationHeader;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public NitroTextView headerText;

    public HeaderViewHolder(View itemView) {
        super(itemView);

        headerText = itemView.findViewById(R.id.header_text);

    }

    public void bind(CustomizationHeader header) {
        headerText.setText(header.getTitle());
    }

}
