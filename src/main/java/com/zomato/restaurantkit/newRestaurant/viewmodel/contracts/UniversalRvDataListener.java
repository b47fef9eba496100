package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

/**
 * Receives item replacements by adapter position, with or without animation.
 */
public interface UniversalRvDataListener {
    void updateItem(int i, UniversalRvData universalRvData);

    void updateItemAnimated(int i, UniversalRvData universalRvData, boolean z);
}
