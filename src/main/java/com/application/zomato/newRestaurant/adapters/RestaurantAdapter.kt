/*
 * Maps integer view types to view holders for a horizontal list, pairing each holder with a view
 * model or listener built from the single adapter-level listener. The base ItemAdapter calls
 * createItemViewHolder with an item's view type. Each branch hands the same itemListener to its
 * holder in one of three ways: wrapped in a view model, passed directly, or after a safe cast to
 * the interface that holder needs.
 */
package com.application.zomato.newRestaurant.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.ItemStatusCardResSuggestionBinding
import com.application.zomato.newRestaurant.viewholders.CtlViewHolder
import com.application.zomato.newRestaurant.viewholders.SponsoredRestaurantViewHolder
import com.application.zomato.newRestaurant.viewholders.ResVideoViewHolder
import com.application.zomato.newRestaurant.viewmodel.AdsViewModel
import com.application.zomato.newRestaurant.viewmodel.EditorialReviewVideoViewModel
import com.application.zomato.newRestaurant.viewmodel.ImageViewModel
import com.application.zomato.newRestaurant.viewmodel.ResSuggestionViewModel
import com.application.zomato.nitro.home.listfragment.rv.cuisine.CuisineViewHolder
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.BankOfferViewModel
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CollectionViewModel
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.GoldRestaurantViewModel
import com.application.zomato.red.planpage.view.hrv.DeeplinkRestaurantViewHolder
import com.application.zomato.red.screens.search.recyclerview.viewholders.PlanFaqTagViewHolder
import com.application.zomato.user.feed.ui.rv.viewholder.WhoToFollowHolder
import com.library.zomato.ordering.nitro.home.recyclerview.brand.HomeBrandViewHolder
import com.library.zomato.ordering.nitro.home.recyclerview.restaurant.HomeBrandListener
import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionCardViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

/**
 * A RecyclerView adapter for horizontal list items that returns view holders
 * based on the view type of each item.
 */
class RestaurantAdapter(private val itemListener: AdapterListener?) : ItemAdapter<HorizontalRvListItemData>() {

    /**
     * Only types 1 to 10, 13 and 14 are handled; any other type, such as 11 or 12, falls to the
     * else branch and yields null, so this adapter creates no holder for it.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemBindable<*>>? =
        when (viewType) {

            // Types 1, 2 and 6 all use SponsoredRestaurantViewHolder and differ only in the view
            // model, so one holder class is bound to three kinds of data and actions.
            1 -> SponsoredRestaurantViewHolder.create(parent, AdsViewModel(itemListener))

            2 -> SponsoredRestaurantViewHolder.create(parent, CollectionViewModel(itemListener))

            3 -> CuisineViewHolder.create(parent, CuisineViewModel(itemListener))

            4 -> com.zomato.restaurantkit.newRestaurant.viewholders.CollectionViewHolder.create(parent, CollectionCardViewModel(itemListener))

            5 -> HomeBrandViewHolder.create(parent, HomeBrandListener(itemListener))

            6 -> SponsoredRestaurantViewHolder.create(parent, BankOfferViewModel(itemListener))

            7 -> {
                // Type 7 has no holder factory, so the binding is built here. Its view model is
                // set before the holder is made so that the binding and the holder share one
                // instance.
                val binding = ItemStatusCardResSuggestionBinding.inflate(LayoutInflater.from(parent.context))
                binding.viewModel = ResSuggestionViewModel(itemListener)
                BindingViewHolder<Any?, ResSuggestionViewModel>(binding, binding.viewModel)
            }

            // The safe cast yields null when itemListener does not implement the video action
            // interface, so the holder is still created but gets no listener. Types 10 and 14
            // follow the same rule with their own interfaces.
            8 -> ResVideoViewHolder.create(parent, itemListener as? EditorialReviewVideoViewModel.OnVideoActionListener)

            9 -> DeeplinkRestaurantViewHolder.create(parent, GoldRestaurantViewModel(itemListener))

            10 -> CtlViewHolder.create(parent, itemListener as? ImageViewModel.ImageClickListener)

            13 -> WhoToFollowHolder.create(parent, itemListener)

            14 -> PlanFaqTagViewHolder.create(parent, itemListener as? PlanFaqTagViewHolder.ActionListener)

            else -> null
        }
}
