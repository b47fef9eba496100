package com.zomato.zdatakit.callbacks;

import android.view.View;

/**
 * Callback for click events at a given position.
 */
public interface PositionClickListener {
    /**
     * The position comes before the clicked view in the argument order.
     */
    void onItemClick(int position, View v);
}
