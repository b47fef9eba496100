/*
 * Binds a paragraph's text into a row whose root view is itself the TextView; the constructor
 * casts the item view, so any other root type fails when the holder is created.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.TvBaseBodyParaRvData;

public class TextViewHolder extends RecyclerView.ViewHolder{

    private TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }

    public void bind(TvBaseBodyParaRvData bodyParaRvData) {
        textView.setText(bodyParaRvData.getText());
    }
}
