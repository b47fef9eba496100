/*
 * Callbacks a menu item row sends to its host: stepper add and remove, item updates, image clicks
 * and first-time impressions, each keyed by item, id or position.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.listeners;

import com.library.zomato.ordering.data.ZMenuItem;

public interface MenuItemListener {

    void onItemAdded(ZMenuItem item);
    void onItemUpdated(int position, Object uniqueId);
    void onItemRemoved(ZMenuItem item);
    void onItemImageClicked(String itemId, int position);
    void onItemImpression(String itemId);
}
