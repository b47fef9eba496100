/*
 * Creates the recycler row for link text. The factory inflates the layout binding, builds a view
 * model that carries the optional deeplink listener, and binds that view model to the layout
 * before wrapping both in the holder.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.linktext

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.LinkTextBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class LinkTextViewHolder(binding: LinkTextBinding, viewModel: LinkTextViewModel):
        BindingViewHolder<LinkTextData, LinkTextViewModel>(binding, viewModel) {

    companion object LinkTextViewHolderFactory {
        fun create(parent: ViewGroup, listener: LinkTextViewModel.LinkTextListener?):
                LinkTextViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The row is not attached to the parent here, because the RecyclerView attaches each
            // row itself.
            val binding: LinkTextBinding = LinkTextBinding.inflate(inflater, parent, false)
            val viewModel = LinkTextViewModel(listener)
            binding.setItem(viewModel)
            return LinkTextViewHolder(binding, viewModel)
        }
    }
}
