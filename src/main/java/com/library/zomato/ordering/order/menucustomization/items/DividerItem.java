/*
 * A data-free list row that only marks where a divider goes, reported as view type 5.
 */
package com.library.zomato.ordering.order.menucustomization.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class DividerItem extends AdapterItem {

    @Override
    public int getType() {
        return 5;
    }
}
