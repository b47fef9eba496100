/*
 * Marks items of the visited-restaurants list and fixes the integer row types the adapter switches
 * on, and every item must also be Serializable.
 */
package com.application.zomato.user.beenThere.model;

import com.zomato.ui.android.mvvm.adapter.RvItem;

import java.io.Serializable;

public interface CustomUserBeenThereData extends RvItem, Serializable {

    int TYPE_HEADER_ITEM = 0;
    int TYPE_RESTAURANT_ITEM = 1;
    int TYPE_LOADER = 2;
    int TYPE_SEPARATOR = 3;
    int TYPE_FILTER = 4;
    int TYPE_NITRO_TEXT = 5;
}
