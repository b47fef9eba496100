/*
 * Holds an action row and, once setupClickListener is called, forwards clicks on its action_view
 * child to the listener with the row's current adapter position.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.R;

public class ActionViewHolder extends RecyclerView.ViewHolder
{

    View actionView;
    OnActionClickListener listener;

    public ActionViewHolder(View view, OnActionClickListener actionClickListener)
    {
        super(view);
        actionView = view;
        listener = actionClickListener;
    }

    /**
     * Called on every bind, replacing the previous click listener; the position is read at click
     * time, not bind time.
     */
    public void setupClickListener()
    {
        actionView.findViewById(R.id.action_view).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                listener.onActionClick(getAdapterPosition());
            }
        });
    }

    public interface OnActionClickListener
    {
        boolean onActionClick(int position);
    }
}
