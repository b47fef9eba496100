/*
 * Exposes a PromoCardData item's text fields and image URL to the card layout. It also turns the
 * card's promo items into item view models that share the card's listener.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.promocard

import com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem.PromoItemViewModel
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class PromoCardViewModel(private val itemListener: PromoItemViewModel.PromoItemListener? =
                                 null) : SingleItemViewModel<PromoCardData>() {
    fun getHeading(): String? {
        return item?.heading
    }

    fun getSubHeading(): String? {
        return item?.subHeading
    }

    fun getDescription(): String? {
        return item?.description
    }

    fun getImageUrl(): String? {
        return item?.imageUrl
    }

    /**
     * A new set of view models is built on each call, one per promo item in list order. The loop
     * variable named item shadows the card's item. With no card item, the result is an empty list.
     */
    fun getPromoItemViewModels(): List<PromoItemViewModel> {
        val promoItemViewModels = arrayListOf<PromoItemViewModel>()
        item?.promoItems?.let {
            for(item in it) {
                val viewModel = PromoItemViewModel(itemListener)
                viewModel.setItem(item)
                promoItemViewModels.add(viewModel)
            }
        }
        return promoItemViewModels
    }
}
