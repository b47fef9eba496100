/*
 * Three screen calls: a timed minimum-order message, a price summary, and tip visibility.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu;

public interface MenuCallbacks {
    void showMinOrderMessage(String text, int duration);
    void setPriceSummary(int type, String title, String text, String action);
    void setTipVisible(boolean isLoading);
}
