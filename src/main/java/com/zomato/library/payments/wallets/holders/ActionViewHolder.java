/*
 * Binds one earn-more entry into a RecyclerView row. The constructor finds the ZActionView in the
 * row and keeps the click callback. bind fills the title and description, using empty text when
 * either is null, and forwards taps to the callback when one was given.
 */
package com.zomato.library.payments.wallets.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.R;
import com.zomato.library.payments.wallets.models.EarnMoreItem;
import com.zomato.ui.android.nitro.actionviews.ZActionView;

public class ActionViewHolder extends RecyclerView.ViewHolder {

    private final ZActionView actionView;

    /**
     * Fired with no arguments when the bound action view is tapped.
     */
    public interface ActionListener {
        void onAction();
    }

    private ActionListener listener;

    public ActionViewHolder(View itemView, ActionListener listener) {
        super(itemView);
        actionView = itemView.findViewById(R.id.zlist_view);
        this.listener = listener;
    }


    public void bind(EarnMoreItem earnMoreItem) {
        actionView.setTitleText(earnMoreItem.getTitle() == null ? "" : earnMoreItem.getTitle());
        actionView.setDescriptionText(earnMoreItem.getSubtitle() != null ? earnMoreItem.getSubtitle() : "");
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }
}
