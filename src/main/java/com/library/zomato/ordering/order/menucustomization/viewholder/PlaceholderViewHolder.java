/*
 * Wraps an inflated row view with no fields and no bind step, so the row shows exactly what its
 * layout contains.
 */
package com.library.zomato.ordering.order.menucustomization.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
