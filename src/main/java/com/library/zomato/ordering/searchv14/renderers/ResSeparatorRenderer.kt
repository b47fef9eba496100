/*
 * Builds data-binding holders for restaurant separator rows: the separator layout is inflated
 * without attaching it to the parent, bound, and paired with a new view model that both the
 * binding and the holder reference.
 */
package com.library.zomato.ordering.searchv14.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.ItemResSeparatorBinding
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorData
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ResSeparatorRenderer : BaseSimpleRenderer<ResSeperatorData>(ResSeperatorData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createBindingHolder(parent)
    }

    fun createBindingHolder(parent: ViewGroup): BindingViewHolder<ResSeperatorData, ResSeperatorViewModel> {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_res_separator, parent, false)
        val binding = ItemResSeparatorBinding.bind(root)
        // A new view model per holder, so separator rows never share view model state.
        val viewModel = ResSeperatorViewModel()

        // The binding is linked to the view model before the holder is handed back for use.
        binding.viewmodel = viewModel
        return BindingViewHolder(binding, viewModel)
    }
}
