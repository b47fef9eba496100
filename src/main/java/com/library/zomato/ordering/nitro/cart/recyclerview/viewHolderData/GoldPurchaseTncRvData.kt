/*
 * Adapter item that wraps terms-and-conditions data together with a mutable selected flag, and
 * getType returns the fixed view type 47.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData

import com.library.zomato.ordering.menucart.gold.data.GoldPurchaseTncData
import com.zomato.ui.android.sexyadapter.AdapterItem
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class GoldPurchaseTncRvData(val data: GoldPurchaseTncData, var selected: Boolean) :
    AdapterItem(), UniversalRvData {

    override fun getType(): Int {
        return 47
    }
}
