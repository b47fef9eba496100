package com.library.zomato.ordering.nitro.menu.orderingmenu;

/**
 * Basic feedback calls shared by menu screens.
 */
public interface MenuCallbacks {
    void showToast(String text, int duration);
    void showMessage(int type, String title, String text, String action);
    void setLoading(boolean isLoading);
}
