/*
 * Adapter item of type 20 that carries a text-and-color title for a combo savings row.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

public class CombosSavingData extends AdapterItem {
    private TextAndColorObject title;

    public CombosSavingData(TextAndColorObject title) {
        this.title = title;
        type = 20;
    }

    public TextAndColorObject getTitle() {
        return title;
    }
}
