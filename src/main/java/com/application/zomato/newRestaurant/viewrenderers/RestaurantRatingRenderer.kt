/*
 * Creates and refreshes the rating row for RestaurantRatingRendererData. createViewHolder inflates
 * item_res_rating and wires the SushiRatingBar's change listener to the renderer's
 * RestaurantActionListener. It then binds the view with ResRatingBinding and a
 * RestaurantRatingViewModel built on the same listener. rebindView pushes the first payload into
 * the holder's view model for partial updates.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.application.zomato.databinding.ResRatingBinding
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantRatingRendererData
import com.application.zomato.newRestaurant.viewmodel.RestaurantRatingViewModel
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class RestaurantRatingRenderer(val restaurantInteractionListener: RestaurantActionListener) : BaseSimpleRenderer<RestaurantRatingRendererData>(RestaurantRatingRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RestaurantRatingRendererData, RestaurantRatingViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_res_rating, parent, false)
        val viewModel = RestaurantRatingViewModel(restaurantInteractionListener)
        // R.id.ratingBar must exist in item_res_rating; if it does not, findViewById
        // returns null and this non-null assignment throws.
        val ratingBar: SushiRatingBar = view.findViewById(R.id.ratingBar)
        // On each rating change, the tap is reported as tap_to_rate with the rating, and then
        // showStatusCode gets the same rating. The lambda's last expression,
        // AppHelper.isLoggedIn(), is the value it returns to the rating bar.
        ratingBar.setOnRatingChangeListener { rating: Int ->
            restaurantInteractionListener.onRatingTap("tap_to_rate", rating)
            restaurantInteractionListener.showStatusCode(rating)
            AppHelper.isLoggedIn()
        }
        val binding = ResRatingBinding.bind(view)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }

    override fun rebindView(item: RestaurantRatingRendererData, viewHolder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        // The payload goes through an as? cast, so a first payload that is not
        // RestaurantRatingRendererData reaches setData as null instead of throwing. A holder of
        // another type is skipped.
        super.rebindView(item, viewHolder, payloads)
        (viewHolder as? BindingViewHolder<RestaurantRatingRendererData, RestaurantRatingViewModel>)?.setData(payloads.getOrNull(0) as? RestaurantRatingRendererData)
    }
}
