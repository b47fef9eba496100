package com.library.zomato.ordering.nitro.menu.orderingmenu;

import com.library.zomato.ordering.nitro.base.BaseView;

/**
 * Marker view type with no extra methods.
 */
public interface MenuPopupView extends BaseView
{
}
