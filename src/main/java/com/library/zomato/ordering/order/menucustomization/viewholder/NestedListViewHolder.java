/*
 * Renders a GroupHeader's title and subtitle through a SectionHeaderViews wrapper that is built
 * around the row view once, at construction. bind only pushes the two texts into it.
 */
package com.library.zomato.ordering.order.menucustomization.viewholder;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.menucustomization.items.GroupHeader;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViews;

public class NestedListViewHolder extends RecyclerView.ViewHolder{

    SectionHeaderViews nestedList;

    public NestedListViewHolder(View itemView) {
        super(itemView);

        nestedList = new SectionHeaderViews(itemView);
        // Left and right padding come from the same dimension, with zero top and bottom, and are
        // set once here rather than on each bind.
        itemView.setPadding(ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_side), 0,
                ResourceUtils.getDimensionPixelOffset2(R.dimen.padding_side), 0);
    }

    public void bind(GroupHeader groupHeader){
        nestedList.setTexts(groupHeader.getTitle(), groupHeader.getSubtitle());
    }
}
