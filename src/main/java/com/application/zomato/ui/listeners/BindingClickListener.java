/*
 * Turns a data-binding view-attached event into a position-aware callback: when the view attaches
 * to a window, the position fixed at construction and the view go to Callback.onBindingClick. A
 * view bound to another position needs a new listener.
 */
package com.application.zomato.ui.listeners;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public final class BindingClickListener implements  ViewBindingAdapter.OnViewAttachedToWindow {

    public interface Callback {
        void onBindingClick(int position, View view);
    }

    final Callback callback;
    final int position;

    public BindingClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        callback.onBindingClick(position,view);
    }
}
