/*
 * Wraps a menu group as a list row whose items are shown as radio buttons; getItems asks the
 * wrapped group on every call, and getType reports view type 3, distinct from the checkbox row's 4
 * and the divider's 5.
 */
package com.library.zomato.ordering.order.menucustomization.items;

import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuItem;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.List;

public class RadioGroupItem extends AdapterItem{

    ZMenuGroup group;

    public RadioGroupItem(ZMenuGroup group) {
        this.group = group;
    }

    public List<ZMenuItem> getItems() {
        return group.getItems();
    }

    public ZMenuGroup getGroup() {
        return group;
    }

    @Override
    public int getType() {
        return 3;
    }

}
