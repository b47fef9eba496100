/*
 * Runs when a view is attached to its window and forwards that event as listener.onClick, together
 * with the position fixed at construction. onClick here therefore fires on attach, not on a tap.
 */
package com.library.tonguestun.faworderingsdk.listeners;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public final class SnippetOrderStatusClickAdapter implements ViewBindingAdapter.OnViewAttachedToWindow {
    final SnippetOrderStatusClickListener listener;
    final int position;

    public SnippetOrderStatusClickAdapter(SnippetOrderStatusClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        this.listener.onClick(position, view);
    }

    public interface SnippetOrderStatusClickListener {
        void onClick(int position,View view);
    }
}
