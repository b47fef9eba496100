/*
 * Builds a data-bound view holder for a page header. The factory inflates the header layout, adds
 * bottom padding, wraps an empty PageHeaderItem in a view model and binds that model to the layout
 * before handing both to the holder, which adds nothing of its own to BindingViewHolder.
 */
package com.zomato.ui.android.nitro.pageheader.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.PageHeaderUikitBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel

class PageHeaderViewHolder(binding: PageHeaderUikitBinding, viewModel: PageHeaderViewModel) :
    BindingViewHolder<PageHeaderItem, PageHeaderViewModel>(binding, viewModel) {

    companion object {
        fun createViewHolder(parent: ViewGroup): PageHeaderViewHolder {
            // Passing attachToRoot false means the parent only supplies layout params and does not
            // receive the view here.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.page_header_layout_uikit, parent, false)
            // Only bottom padding is set, replacing any padding the layout declares on its root.
            view.setPadding(
                0,
                0,
                0,
                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
            )
            val viewModel = PageHeaderViewModel(PageHeaderItem())
            val binding = PageHeaderUikitBinding.bindToView(view)
            // The layout reads this exact instance, so the holder gets the same view model and
            // changes to it reach the view.
            binding.data = viewModel
            return PageHeaderViewHolder(binding, viewModel)
        }
    }
}
