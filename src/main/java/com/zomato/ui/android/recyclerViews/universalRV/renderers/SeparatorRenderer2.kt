/*
 * Produces separator rows for SeparatorItemData. createHolder inflates the separator layout, binds
 * it, gives a new SeparatorViewModel to the binding's data variable, and returns both in a
 * BindingViewHolder, which createViewHolder returns unchanged.
 */
package com.zomato.ui.android.recyclerViews.universalRV.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.UvSeparatorBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.SeparatorViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SeparatorRenderer2() :
    BaseSimpleRenderer<SeparatorItemData>(SeparatorItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }
    fun createHolder(parent: ViewGroup): BindingViewHolder<SeparatorItemData, SeparatorViewModel>{

        // Passing false keeps the view detached, so RecyclerView can add it when the row is laid
        // out.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_uv_separator, parent, false)
        // Each holder owns its own SeparatorViewModel instance.
        val vm = SeparatorViewModel()
        val binding = UvSeparatorBinding.bind(view)
        binding.data = vm
        return BindingViewHolder (binding, vm)
    }
}
