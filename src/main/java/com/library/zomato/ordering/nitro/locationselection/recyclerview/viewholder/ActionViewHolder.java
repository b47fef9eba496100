package com.library.zomato.ordering.nitro.locationselection.recyclerview.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

/**
 * An action row: a ZActionView showing a list item's data, the whole row clickable.
 */
public class ActionViewHolder extends RecyclerView.ViewHolder {

    public ActionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * itemView must be a ZActionView, or the cast throws ClassCastException. On rebind the new
     * listener replaces the old one.
     */
    public void bind(ZListItemData data, View.OnClickListener clickListener) {
        ((ZActionView) itemView).setzListItemData(data);
        itemView.setOnClickListener(clickListener);
    }
}
