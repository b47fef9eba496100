package com.zomato.zdatakit.callbacks;

import android.view.View;

/**
 * Callback for click events on a view.
 */
public interface ClickListener {
    /**
     * Same signature as View.OnClickListener, but the two types are not interchangeable.
     */
    void onClick(View v);
}
