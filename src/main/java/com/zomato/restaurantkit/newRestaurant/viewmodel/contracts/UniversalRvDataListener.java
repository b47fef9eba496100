/*
 * Callback that replaces the recycler item at a position with new data, either plainly or animated
 * with a liked flag.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

public interface UniversalRvDataListener {
    void updateItem(int position, UniversalRvData universalRvData);

    void updateItemAnimated(int position, UniversalRvData universalRvData, boolean isLiked);
}
