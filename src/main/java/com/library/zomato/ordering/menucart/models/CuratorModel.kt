/*
 * Groups the menu data, the cart items mapped by string key, the menu filter, the order type and
 * the gold settings into one value, and hasActiveGold passes the held goldState to
 * GoldCartCalculator.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator

class CuratorModel(
        val data: ZMenuInfo,
        val cartItemsMap: HashMap<String, ArrayList<OrderItem>>?,
        val filter: MenuFilter?,
        val orderType: OrderType,
        val goldEnabled: Boolean,
        val goldState: GoldState?,
        val menuItems : Map<String,ZMenuItem>?
) {
    fun hasActiveGold() : Boolean {
        return GoldCartCalculator.isGoldUnlocked(goldState)
    }
}
