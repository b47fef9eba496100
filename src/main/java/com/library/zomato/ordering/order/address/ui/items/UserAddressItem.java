/*
 * Adapter item of view type 0 that wraps one UserAddress and exposes its id, display title and
 * display subtitle for a saved-address row.
 */
package com.library.zomato.ordering.order.address.ui.items;

import com.library.zomato.ordering.data.UserAddress;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class UserAddressItem extends AdapterItem {

    UserAddress address;

    public UserAddressItem(UserAddress address) {
        this.address = address;
        type = 0;
    }

    public int getAddressId() {
        return address.getId();
    }

    public String getTitle() {
        return address.getDisplayTitle();
    }

    public String getSubtitle() {
        return address.getDisplaySubtitle();
    }
}
