/*
 * Pair of callbacks that receive a view when it attaches and when it detaches.
 */
package com.zomato.zdatakit.callbacks;

import android.view.View;

public interface ViewStateListener {
    void onViewAttached(View v);
    void onViewDetached(View v);
}
