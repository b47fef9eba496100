/*
 * Builds view holders for the cart recommendation adapter. For the recommendation list's view
 * type, it inflates the card binding, creates a new item view model for each holder and sets that
 * model on the binding so the layout reads its getters. The adapter listener is passed down only
 * if it also implements the item listener interface.
 */
package com.library.zomato.ordering.nitro.cart.recommendations

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.databinding.ItemCartRecommendationBinding
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationList
import com.library.zomato.ordering.nitro.cart.recommendations.viewmodels.CartRecommendationItemViewModel
import com.zomato.ui.android.mvvm.adapter.AdapterCallback
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

class CartRecommendationRenderer(private val listener: AdapterCallback?) : ItemAdapter<RvItem>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemBindable<*>>? {
        // Any other view type returns null from this method.
        return if (viewType == CartRecommendationList.viewType) {
            // The view is inflated without the parent, so the XML root's layout params are not
            // resolved against it.
            val binding = ItemCartRecommendationBinding.inflate(LayoutInflater.from(parent.context))
            // only a listener of the item's own type receives the clicks
            val viewModel = CartRecommendationItemViewModel(
                listener as? CartRecommendationItemViewModel.CartRecommendationItemListener
            )
            binding.data = viewModel
            return BindingViewHolder(binding, viewModel)
        } else {
            null
        }
    }

    /**
     * Lets a host implement one type to receive card clicks through this renderer.
     */
    interface CartRecommendationCallback :
        CartRecommendationItemViewModel.CartRecommendationItemListener
}
