/*
 * Extends the menu item callbacks with add and remove events that also carry the item's ZMenuInfo,
 * plus a combo click with image properties. MenuItemViewHolder.bind casts its listener to this
 * type for stepper events.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners;

import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboMenuItemVHData;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;

public interface MenuItemWithInfoListener extends MenuItemListener {

    void onItemAddedWithInfo(ZMenuItem model, ZMenuInfo menuInfo);
    void onComboItemClicked(ComboMenuItemVHData model, ImageProperties imageProperties);
    void onItemRemovedWithInfo(ZMenuItem model, ZMenuInfo menuInfo);
}
