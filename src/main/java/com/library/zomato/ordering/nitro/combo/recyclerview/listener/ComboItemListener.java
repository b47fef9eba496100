/*
 * Callbacks a combo list row uses to reach its host: adding or removing a menu item with its menu
 * info, opening a combo card with its image, toggling the empty state, and asking for a refresh or
 * the next page.
 */
package com.library.zomato.ordering.nitro.combo.recyclerview.listener;

import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboMenuItemVHData;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;

public interface ComboItemListener {

    void onMenuItemSelected(ZMenuItem menuItem, ZMenuInfo menuInfo);

    void onComboItemClicked(ComboMenuItemVHData data,
            ImageProperties imageProperties);

    void onMenuItemRemoved(ZMenuItem menuItem, ZMenuInfo menuInfo);

    void setEmptyStateVisible(boolean visible);

    void onRefresh();

    void onLoadMore();
}
