/*
 * Creates rows for ItemResBannerUpdateData by inflating item_res_update_banner and binding it with
 * UpdateBannerBinding. The binding and a new ResBannerUpdateViewModel are wrapped in a
 * BindingViewHolder, and item binding is inherited from BaseSimpleRenderer.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.UpdateBannerBinding
import com.application.zomato.newRestaurant.viewmodel.ItemResBannerUpdateData
import com.application.zomato.newRestaurant.viewmodel.ResBannerUpdateViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ItemResBannerUpdateRenderer : BaseSimpleRenderer<ItemResBannerUpdateData>(
    ItemResBannerUpdateData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ItemResBannerUpdateData, ResBannerUpdateViewModel> {
        val el = LayoutInflater.from(parent.context).inflate(R.layout.item_res_update_banner, parent, false)
            val bindingvh = UpdateBannerBinding.bind(el)
            bindingvh.viewModel = ResBannerUpdateViewModel()
      // The view model is read back from the binding, so the holder keeps the same instance the
      // layout is bound to.
      return BindingViewHolder(bindingvh,bindingvh.viewModel)
    }
}
