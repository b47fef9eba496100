/*
 * Wraps gold card data, which may be null, as a list item whose getType returns 1009.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.zdatakit.restaurantModals.GoldCardData

class GoldCardItem(val goldCard: GoldCardData?) : RvItem {
    override fun getType(): Int = 1009
}
