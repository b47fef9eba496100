/*
 * Renders IDualTextRvData rows from the item_dual_text layout, pairing each inflated data binding
 * with a fresh DualTextViewModel in a BindingViewHolder. No state is shared between holders.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.DualTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.models.IDualTextRvData
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.DualTextViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class DualTextRenderer : BaseSimpleRenderer<IDualTextRvData>(IDualTextRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<IDualTextRvData, DualTextViewModel> {
        return inflateViewHolder(parent)
    }

    private fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<IDualTextRvData, DualTextViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dual_text, parent, false)
        val cellViewModel = DualTextViewModel()
        val binding = DualTextBinding.bind(view)
        // The binding receives the view model before BindingViewHolder wraps both, so the layout
        // observes that same view model.
        binding.setData(cellViewModel)
        return BindingViewHolder(binding, cellViewModel)
    }
}
