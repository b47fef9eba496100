/*
 * Adapts bound rating data for the layout and acts as the rating bar's listener, marking the item
 * rated before passing the value on.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.rating

import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class OrderRatingViewModel(private val ratingListener: SushiRatingBar.OnRatingChangeListener? = null) :
    SingleItemViewModel<OrderRatingData>(), SushiRatingBar.OnRatingChangeListener {
    val rating: Int?
        get() = item?.rating

    val title: String?
        get() = item?.title

    val subTitle: String?
        get() = item?.subTitle

    // False while no item is bound
    val isNotRated: Boolean
        get() = !(item?.rated ?: true)

    /**
     * Returns true even with no outer listener; with no item bound, only the forwarding takes
     * place.
     */
    override fun onRatingChanged(rating: Int): Boolean {
        item?.rated = true
        ratingListener?.onRatingChanged(rating)
        return true
    }
}
