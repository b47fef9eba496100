/*
 * Wraps recommendation rows as recycler data and holds the shared view type that items report and
 * the renderer matches. It starts at 101 and can be reassigned only from inside this class.
 */
package com.library.zomato.ordering.nitro.cart.recommendations.models

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.data.RecyclerDataList
import com.zomato.ui.android.sexyadapter.AdapterItem

class CartRecommendationList(dataList: MutableList<out RvItem>?) :
    RecyclerDataList<RvItem>(dataList, 44) {

    companion object {
        var viewType: Int = 101
            private set
    }

    class CartRecommendationAdapterItem(val item: CartRecommendationList) : AdapterItem() {
        init {
            // The adapter item copies its type from the wrapped list.
            type = item.type
        }
    }
}
