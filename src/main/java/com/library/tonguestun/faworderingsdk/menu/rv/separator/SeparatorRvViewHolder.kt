/*
 * Creates the holder that displays a SeparatorRvData row by pairing an inflated separator binding
 * with a SeparatorViewModel.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.separator

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.SeparatorItemBinding2
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.SeparatorViewModel

class SeparatorRvViewHolder(binding: SeparatorItemBinding2, viewModel: SeparatorViewModel) : BindingViewHolder<SeparatorRvData,
        SeparatorViewModel>(binding, viewModel) {

    companion object {
        /**
         * Inflates without attaching to the parent, since the RecyclerView attaches the row
         * itself, and sets the new view model on the binding before wrapping both in the holder.
         */
        fun create(parent: ViewGroup): SeparatorRvViewHolder {
            val binding = SeparatorItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = SeparatorViewModel()
            binding.setItem(viewModel)
            return SeparatorRvViewHolder(binding, viewModel)
        }
    }
}
