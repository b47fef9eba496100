/*
 * Two callbacks that take a ZMenuItem; extending Serializable lets an implementation be passed
 * wherever a Serializable is required.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu;

import com.library.zomato.ordering.data.ZMenuItem;

import java.io.Serializable;

public interface MenuBottomDialogListener extends Serializable
{
    void onAddNew(ZMenuItem item);
    void onRepeat(ZMenuItem item);
}
