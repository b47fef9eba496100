/*
 * Creates view holders for ZListItemRvData using the generated ZActionViewBinding. createHolder
 * inflates through the binding class, builds a ZListItemViewModel that carries the renderer's
 * listener, and stores it in the binding's itemData variable before wrapping both in a
 * BindingViewHolder.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.binding.ZActionViewBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemRvData
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ZListItemRenderer(private val listener: ZListItemViewModel.ItemClickListener?) :
    BaseSimpleRenderer<ZListItemRvData>(ZListItemRvData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }
    fun createHolder(parent: ViewGroup): BindingViewHolder<ZListItemRvData, ZListItemViewModel>{
        val binding: ZActionViewBinding = ZActionViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every view model from this renderer shares one listener, and that listener may be null.
        val viewData = ZListItemViewModel(listener)
        binding.itemData = viewData
        return BindingViewHolder (binding, viewData)
    }
}
