/*
 * Callbacks the combo presenter drives: loading state, a message with an option to find
 * restaurants, first content versus an appended page, a loading-more footer, favourites, and
 * opening a selected menu item.
 */
package com.library.zomato.ordering.nitro.combo;

import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.combo.api.data.Favourite;
import com.library.zomato.ordering.nitro.menu.orderingmenu.OrderingMenuView;

public interface ComboView extends OrderingMenuView {
    void setLoading(boolean loading);

    void showMessage(boolean showMessage, String message, boolean showFindRestaurants);

    void showAppendedItems();

    void showLoadingMore();

    void showContent();

    void showFavourite(Favourite favouriteData);

    void onMenuItemSelected(ZMenuItem data, ZMenuInfo menuInfo);
}
