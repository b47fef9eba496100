/*
 * Creates the recycler row for a promo card. The factory inflates the binding without attaching it
 * to the parent, builds a card view model that holds the promo item listener, and binds that view
 * model to the layout through setPromoCard.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.promocard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.PromoCardBinding
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem.PromoItemViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class PromoCardViewHolder(binding: PromoCardBinding, viewModel: PromoCardViewModel):
        BindingViewHolder<PromoCardData, PromoCardViewModel>(binding, viewModel) {

    companion object PromoCardViewHolderFactory {
        fun create(parent: ViewGroup, itemListener: PromoItemViewModel.PromoItemListener?):
                PromoCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: PromoCardBinding = PromoCardBinding.inflate(inflater, parent, false)
            // The card does not use this listener itself. It only passes it on to every promo item
            // view model it creates.
            val viewModel = PromoCardViewModel(itemListener)
            binding.setPromoCard(viewModel)
            return PromoCardViewHolder(binding, viewModel)
        }
    }

}
