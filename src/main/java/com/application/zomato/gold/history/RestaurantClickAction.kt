/*
 * Click handler that, on a tap, passes the restaurant held by the bound item to the given
 * listener. If the listener is null, the tap is ignored.
 */
package com.application.zomato.gold.history

import android.view.View
import com.application.zomato.gold.history.data.GoldHistoryRestaurantItem

class RestaurantClickAction(val listener: GoldHistoryViewHolder.RestaurantClickListener?, val item: GoldHistoryRestaurantItem) : android.view.View.OnClickListener {

    override fun onClick(v: View?) {
        listener?.onRestaurantClicked(
            item.getRestaurant()
        )
    }
}
