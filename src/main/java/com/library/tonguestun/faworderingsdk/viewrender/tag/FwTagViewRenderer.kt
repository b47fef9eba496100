/*
 * Creates view holders for tag rows in a recycler list. Each holder gets a freshly inflated tag
 * layout bound to its own FwTagViewModel, and every such view model shares the listener handed to
 * this renderer.
 */
package com.library.tonguestun.faworderingsdk.viewrender.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.databinding.FawTagBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class FwTagViewRenderer(private val listener: TagListener? = null): BaseSimpleRenderer<FwTagData>(FwTagData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<FwTagData, ItemViewModel<FwTagData>> {
        val holder: BindingViewHolder<FwTagData, ItemViewModel<FwTagData>> = inflateHolder(parent)
        return holder
    }

    fun inflateHolder(parent: ViewGroup): BindingViewHolder<FwTagData, ItemViewModel<FwTagData>> {
        val binding =
            FawTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = FwTagViewModel(listener)
        binding.setViewData(viewModel)
        // The holder is built with the concrete FwTagViewModel and then cast to the generic
        // ItemViewModel form that the base renderer expects.
        return BindingViewHolder(
            binding,
            viewModel
        ) as BindingViewHolder<FwTagData, ItemViewModel<FwTagData>>
    }


}
