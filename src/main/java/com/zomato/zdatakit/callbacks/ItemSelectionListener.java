/*
 * Two callbacks, one carrying a new position and one the new item.
 */
package com.zomato.zdatakit.callbacks;

public interface ItemSelectionListener {
    void onPositionChanged(int position);
    void onItemChanged(Object item);
}
