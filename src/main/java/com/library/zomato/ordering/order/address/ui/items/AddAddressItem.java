/*
 * Adapter item marking the add-address row, using view type 2.
 */
package com.library.zomato.ordering.order.address.ui.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class AddAddressItem extends AdapterItem {

    public AddAddressItem() {
        type = 2;
    }
}
