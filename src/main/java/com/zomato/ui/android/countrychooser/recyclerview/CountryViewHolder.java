/*
 * Binds one country row: the flag image, the name, the "+"-prefixed code, and a click handler on
 * the row root that reports the bound item to the listener.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;

public class CountryViewHolder extends RecyclerView.ViewHolder {

    RoundedImageView flagImage;
    ZTextView nameText;
    ZTextView codeText;
    private final View rootView;
    CountryClickListener listener;

    public CountryViewHolder(View itemView, CountryClickListener listener) {
        super(itemView);
        // Clicks are attached to the child with id root inside the item, not to itemView itself.
        rootView = itemView.findViewById(R.id.root);

        flagImage = (RoundedImageView) itemView.findViewById(R.id.flag);
        nameText = (ZTextView) itemView.findViewById(R.id.country_name);
        codeText = (ZTextView) itemView.findViewById(R.id.country_code);
        this.listener = listener;
    }



    public void bind(final CountryItemData data) {


        ViewBindings.loadPlaceholderImage(flagImage, data.getCountryFlagUrl());

        nameText.setText(data.getCountryName());
        // An ISD code of 91 is shown as "+91".
        codeText.setText("+"+ data.getCountryCode());


        // The click listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows: a row rebound from India to Japan reports Japan.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCountryClick(data);
            }
        });

    }


}
