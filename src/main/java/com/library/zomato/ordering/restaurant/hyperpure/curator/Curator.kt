/*
 * Contract for turning one HyperPureData payload into the ordered list of RecyclerView items that
 * the screen displays.
 */
package com.library.zomato.ordering.restaurant.hyperpure.curator

import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureData
import com.zomato.ui.android.mvvm.adapter.RvItem

interface Curator {

    fun curate(hyperPureData: HyperPureData): List<RvItem>

}
