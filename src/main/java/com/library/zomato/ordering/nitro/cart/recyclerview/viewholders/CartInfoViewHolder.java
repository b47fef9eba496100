/*
 * Renders one cart info row: the constructor finds the title text view once, and each bind call
 * passes the data's title to that view's setTextOrHide, so a recycled row shows the newest item's
 * title.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.CartInfoData;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class CartInfoViewHolder extends RecyclerView.ViewHolder {
    private NitroTextView title;

    public CartInfoViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }

    public void bind (CartInfoData data) {
        title.setTextOrHide(data.getTitle());
    }
}
