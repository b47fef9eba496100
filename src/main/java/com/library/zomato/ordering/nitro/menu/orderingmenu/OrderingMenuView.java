/*
 * Declares the commands a presenter can send to the ordering menu screen: progress, empty and
 * error states, header, title, search, floating action button, cart, menus, videos, dialogs, login
 * prompts and item changes. Every method returns void, so the screen gives nothing back through
 * this interface. Because it extends MenuCallbacks, an implementation must also handle the
 * minimum-order, price-summary and tip calls.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu;

import android.os.Bundle;

import com.library.zomato.ordering.data.NonAvailableOrderItem;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.ZMenu;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageHeaderVHData;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.fab.MenuFab;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;

import java.util.ArrayList;
import java.util.List;

public interface OrderingMenuView extends MenuCallbacks{

    void showProgress();
    void hideEmptyState();
    void finishScreen();
    void setRefreshing(boolean shouldRefresh);
    void setHeaderVisible(boolean shouldShow);
    void showTitle(String title);
    void setFabVisible(boolean shouldShow);
    void setSearchEnabled(boolean isEnabled);
    /**
     * The whole menu page is set in one call, which passes the menus, the header data, an int
     * array of positions and several display flags together.
     */
    void setMenus(ArrayList<ZMenu> menus, MenuPageHeaderVHData menuPageData, int[] positions, boolean showResultsHeader, boolean showMenu, boolean showCart, boolean isGroupResList, String fromScreen);
    void onRetry();
    void setFabItems(List<MenuFab.FabListData> fabLabels);
    void setCartVisible(boolean isVisible, int itemCount);
    void showSelectionPopup(String fromScreen, String resId, int defaultSelectedIndex, boolean isGroupResList);
    void showError(String errorMsg);
    void showFinish();
    void showEmptyState();
    void stopVideo(NetworkVideoData video);
    void playVideo(NetworkVideoData video);
    void showConfirmDialog(String title, String text, String btn, CustomDialog.DialogListener listener);
    void showLoginPrompt(boolean withLogout, String title, String message, String button, boolean isVerificationNeed);

    void saveState(Bundle outState);
    void openWithArgs(Bundle bundle);
    void refreshMenu();

    // Item Events
    void addItem(final ZMenuItem item);
    /**
     * The final modifiers here and on addItem bind only this signature; Java does not require
     * implementations to repeat them.
     */
    void repeatItem(final ZMenuItem item);
    void removeItem(final ZMenuItem item);
    /**
     * Unlike the calls above, this one takes an OrderItem and a new quantity rather than a
     * ZMenuItem.
     */
    void updateOrderItemQuantity(OrderItem orderItem, int newQty);

    void showReviewsBanner(FakeReviewsHeaderBanner banner);
    void openLocationSearch(LocationSearchActivityStarterConfig config);
    void showNonAvailableItem(NonAvailableOrderItem nonAvailableOrderItem);
    void showSnackbar(String text);
}
