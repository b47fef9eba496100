/*
 * Feeds the recommendation carousel from observed values. Each emission is cast to one row and
 * replaces the adapter contents, so the list shows one item, or none for null.
 */
package com.library.zomato.ordering.nitro.cart.recommendations.viewmodels

import androidx.lifecycle.Observer
import com.library.zomato.ordering.nitro.cart.recommendations.CartRecommendationRenderer
import com.zomato.ui.android.mvvm.adapter.AdapterCallback
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.models.BaseRvModel

class CartRecommendationsViewModel(private val listener: AdapterCallback?) : BaseRvModel<RvItem>(), Observer<Any?> {

    private val renderer = CartRecommendationRenderer(listener)
    override fun getAdapter(): ItemAdapter<RvItem> = renderer

    override fun onChanged(t: Any?) {
        // A non-null value of another type makes the cast throw.
        setItems(t as RvItem?)
    }

    /**
     * listOfNotNull turns null into an empty list, which clears the carousel.
     */
    fun setItems(item: RvItem?) = renderer.replaceItems2(listOfNotNull(item))

}
