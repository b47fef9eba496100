package com.zomato.ui.android.buttonSet;

import com.zomato.ui.android.interfaces.TitledImageItem;

/**
 * Hears items of a button set or a tagged text being selected and deselected.
 */
public interface ItemSelectionListener<T extends TitledImageItem> extends ItemCheckListener<T> {
}
