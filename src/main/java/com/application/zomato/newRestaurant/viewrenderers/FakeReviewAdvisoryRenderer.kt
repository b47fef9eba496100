/*
 * Creates holders for the review advisory row. It inflates item_fake_advisory, wraps it with
 * FakeAdvisoryBinding and gives it a new AdvisoryViewModel, while BaseSimpleRenderer binds the
 * FakeReviewAdvisoryData items.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.callbacks.RestaurantActionListener
import com.zomato.restaurantkit.binding.FakeAdvisoryBinding
import com.zomato.restaurantkit.newRestaurant.data.FakeReviewAdvisoryData
import com.zomato.restaurantkit.newRestaurant.viewmodel.AdvisoryViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class FakeReviewAdvisoryRenderer(private val restaurantInteractionListener: RestaurantActionListener): BaseSimpleRenderer<FakeReviewAdvisoryData>(FakeReviewAdvisoryData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    fun inflateHolder(parent: ViewGroup): BindingViewHolder<FakeReviewAdvisoryData, AdvisoryViewModel> {
        // attachToRoot is false because the RecyclerView attaches the item view itself when it
        // lays out the row.
        val holder = FakeAdvisoryBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_fake_advisory, parent, false))
        val viewModel = AdvisoryViewModel()
        // The view model is set on the binding before the holder is built, so the layout's
        // expressions resolve against it from the first bind.
        holder.setViewModel(viewModel)
        return BindingViewHolder(holder, viewModel)
    }

}
