/*
 * Adapts CompoundButton's checked-change callback to a handler that also receives a position fixed
 * at construction. One handler shared across several buttons can then tell which one changed.
 */
package com.library.tonguestun.faworderingsdk.listeners;

import android.widget.CompoundButton;

/**
 * Checked Change Listener
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CheckedChangeHandler handler;
    final int position;

    public CheckedChangeListener(CheckedChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The handler is not null-checked, so a null handler throws NullPointerException when the
        // check state changes.
        handler.onCheckedChanged(position, buttonView, isChecked);
    }

    public interface CheckedChangeHandler {
        void onCheckedChanged(int position, CompoundButton buttonView, boolean isChecked);
    }

}
