/*
 * Shows one title in a row; setTextOrHide receives the data's title, so the NitroTextView decides
 * when to hide itself instead of showing text.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class TitleViewHolder extends RecyclerView.ViewHolder{

    private NitroTextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = (NitroTextView) itemView.findViewById(R.id.title);
    }

    public void bind(TitleData rvData) {
        titleView.setTextOrHide(rvData.getTitle());
    }
}
