/*
 * Holds a single title view for a customisation header row and binds it from
 * CustomisationHeaderData through setTextOrHide, with no click handling or other state.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.CustomisationHeaderData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class CustomisationHeaderViewHolder extends RecyclerView.ViewHolder {

    private NitroTextView titleText;

    public CustomisationHeaderViewHolder(View itemView) {
        super(itemView);
        titleText = (NitroTextView) itemView.findViewById(R.id.title);
    }

    public void bind(CustomisationHeaderData data) {
        titleText.setTextOrHide(data.getTitle());
    }

}
