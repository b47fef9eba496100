/*
 * Renderer for CollectionRvData rows that inflates the other-food-zone layout and connects it to a
 * CollectionItemViewModel through data binding, returning both inside a BindingViewHolder.
 */
package com.application.zomato.zomaland.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.zomaland.databinding.ItemOtherFoodZoneBinding
import com.application.zomato.zomaland.rvdata.CollectionRvData
import com.application.zomato.zomaland.viewmodels.CollectionItemViewModel
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * presenter is nullable and is handed unchanged to every view model this renderer creates.
 */
class OtherFoodZoneRenderer(private val resourceManager: ResourceProvider, private val presenter: CollectionItemViewModel.CollectionClickListener?) :
    BaseSimpleRenderer<CollectionRvData>(CollectionRvData::class.java)
{
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<CollectionRvData, CollectionItemViewModel>  {
        // attachToRoot is false because the RecyclerView attaches the view; parent only supplies
        // the layout params.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_other_food_zone, parent, false)
        // A new view model is created per holder, so all holders share only the ResourceProvider
        // and the click listener.
        val viewModel = CollectionItemViewModel(resourceManager, presenter)
        val binding = ItemOtherFoodZoneBinding.bindView(itemView)
        // The view model must be on the binding before the holder is used, so the layout reads
        // from it.
        binding.setData(viewModel)
        return BindingViewHolder<CollectionRvData, CollectionItemViewModel>(binding, viewModel)
    }
}
