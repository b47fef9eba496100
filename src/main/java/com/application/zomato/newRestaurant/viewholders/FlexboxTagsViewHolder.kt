/*
 * Creates the holder for a flexbox tag layout. It inflates layout_flexbox_tags, binds it to a new
 * ResItemsViewModel and wraps both in a base BindingViewHolder. The item type is a nullable
 * TagsData.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.databinding.LayoutFlexboxTagsBinding
import com.application.zomato.newRestaurant.models.TagsData
import com.application.zomato.newRestaurant.viewmodel.ResItemsViewModel
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class FlexboxTagsViewHolder(mBinding : ViewDataBinding, viewModel: ResItemsViewModel) : BindingViewHolder<TagsData?, ResItemsViewModel>(mBinding, viewModel) {
    companion object {
        fun create(parent: ViewGroup, baseInteraction: AdapterListener): BindingViewHolder<TagsData?, ResItemsViewModel> {
            // The view model is built without a listener, so baseInteraction plays no part in
            // building it.
            val viewModel = ResItemsViewModel()
            val mBinding = LayoutFlexboxTagsBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_flexbox_tags, parent, false))
            mBinding.setViewModel(viewModel)
            return BindingViewHolder<TagsData?, ResItemsViewModel>(mBinding, viewModel)
        }
    }

}
