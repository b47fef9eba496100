/*
 * Builds review tag pills as generic binding holders. Each creation inflates the pill layout,
 * makes a ReviewTagsViewModel from the interaction listener given to this renderer, binds it to
 * the view and returns both in one holder.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ReviewTagsPillBinding
import com.application.zomato.newRestaurant.models.data.ReviewTagsPillData
import com.application.zomato.newRestaurant.viewmodel.ReviewTagsViewModel
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ReviewTagsPillViewRenderer(private val restaurantInteractionListener: RestaurantView) : BaseSimpleRenderer<ReviewTagsPillData>(ReviewTagsPillData::class.java) {
    private var binding: ReviewTagsPillBinding? = null
    private var viewModel: ReviewTagsViewModel? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createReviewTagsPillViewHolder(parent)
    fun createReviewTagsPillViewHolder(parent: ViewGroup): BindingViewHolder<ReviewTagsPillData?, ReviewTagsViewModel?> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_restaurant_review_tags_pills, parent, false)
        // A new view model is built for every pill, but each receives the same listener from the
        // constructor.
        val viewModel = ReviewTagsViewModel(restaurantInteractionListener)
        val binding = ReviewTagsPillBinding.bind(view)
        // The view model must be on the binding before the holder wraps them, so the layout and
        // holder share one instance.
        binding.setViewModel(viewModel)
        this.binding = binding
        this.viewModel = viewModel
        return BindingViewHolder(binding, viewModel)
    }
}
