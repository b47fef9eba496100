/*
 * RecyclerView renderer for PageHeaderItem rows. It inflates the page header layout through data
 * binding, attaches a new PageHeaderViewModel to the binding, and wraps both in a
 * BindingViewHolder. BaseSimpleRenderer then receives that holder as a plain ViewHolder.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.pageheader

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.binding.PageHeaderUikitBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class PageHeaderRenderer : BaseSimpleRenderer<PageHeaderItem>(PageHeaderItem::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The cast assumes BindingViewHolder is a RecyclerView.ViewHolder subtype; if it is not,
        // this throws at runtime.
        return createBindingHolder(parent) as RecyclerView.ViewHolder
    }

    fun createBindingHolder(parent: ViewGroup): BindingViewHolder<PageHeaderItem, PageHeaderViewModel> {
        // Each holder gets its own view model, so rows never share header state.
        val viewModel = PageHeaderViewModel()
        val binding: PageHeaderUikitBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.page_header_layout_uikit, parent, false
        )
        // The view model is bound before the holder is returned, so later changes to it reach the
        // layout.
        binding.data = viewModel
        return BindingViewHolder(binding, viewModel)
    }
}
