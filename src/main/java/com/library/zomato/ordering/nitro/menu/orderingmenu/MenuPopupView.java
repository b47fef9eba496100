package com.library.zomato.ordering.nitro.menu.orderingmenu;

import com.zomato.ui.android.interfaces.BaseView;

/**
 * Marker view type with no extra methods.
 */
public interface MenuPopupView extends BaseView
{
}
