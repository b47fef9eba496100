/*
 * Runs when a view is detached from its window and forwards that event as listener.onChanged,
 * together with the position fixed at construction. Nothing else in this class triggers onChanged.
 */
package com.library.tonguestun.faworderingsdk.listeners;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public final class SnippetOrderStatusChangeAdapter implements ViewBindingAdapter.OnViewDetachedFromWindow {
    final SnippetOrderStatusChangeListener listener;
    final int position;

    public SnippetOrderStatusChangeAdapter(SnippetOrderStatusChangeListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        listener.onChanged(position, view);
    }

    public interface SnippetOrderStatusChangeListener {
        void onChanged(int position, View v);
    }
}
