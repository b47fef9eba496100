/*
 * Callback pair reporting when a group selects or deselects one item.
 */
package com.zomato.ui.android.buttonSet;

import com.zomato.ui.android.interfaces.TitledImageItem;

public interface ItemCheckListener<T extends TitledImageItem> {
    void onItemDeselected(T item);
    void onItemSelected(T item);
}
