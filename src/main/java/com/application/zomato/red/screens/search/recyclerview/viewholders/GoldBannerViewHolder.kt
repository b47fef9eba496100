/*
 * Builds the view holder for the gold banner image row. The factory inflates item_gold_image
 * unattached and binds it with GoldImageBinding. It then wraps the optional listener in a
 * GoldBannerViewModel, sets that model on the binding and gives both to BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.GoldImageBinding
import com.application.zomato.red.screens.search.recyclerview.ItemGoldBannerData
import com.application.zomato.red.screens.search.recyclerview.plans.GoldBannerViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class GoldBannerViewHolder(binding : GoldImageBinding, viewModel : GoldBannerViewModel) : BindingViewHolder<ItemGoldBannerData, GoldBannerViewModel>(binding, viewModel) {

    companion object {

        fun create(parent: ViewGroup, listener: GoldBannerViewModel.GoldBannerListener?): GoldBannerViewHolder {
            val binding = GoldImageBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_gold_image, parent, false))
            val viewModel = GoldBannerViewModel(listener)

            // The binding and the holder share this single view model instance.
            binding.setViewModel(viewModel)

            return GoldBannerViewHolder(binding, viewModel)
        }
    }

}
