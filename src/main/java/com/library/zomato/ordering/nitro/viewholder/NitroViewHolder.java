/*
 * Holds a RecyclerView item view, passing it unchanged to the base holder.
 */
package com.library.zomato.ordering.nitro.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NitroViewHolder extends RecyclerView.ViewHolder {

    public NitroViewHolder(View itemView) {
        super(itemView);
    }
}
