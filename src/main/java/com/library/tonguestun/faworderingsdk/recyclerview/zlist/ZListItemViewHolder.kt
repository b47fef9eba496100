/*
 * Builds a data-bound row for FWZListItemData. create inflates the ZlistRvItemBinding layout,
 * makes a fresh ZListItemViewModel that carries the click listener, sets it as the binding's item,
 * and wraps both in the holder.
 */
package com.library.tonguestun.faworderingsdk.recyclerview.zlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.databinding.ZlistRvItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class ZListItemViewHolder(binding: ZlistRvItemBinding, viewModel: ZListItemViewModel)
    : BindingViewHolder<FWZListItemData,ZListItemViewModel>(binding, viewModel) {

    companion object {
        fun create(parent: ViewGroup, listener: ZListItemViewModel.OnItemClickListener?): ZListItemViewHolder {
            val binding =
                    ZlistRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Each holder gets its own view model. A null listener is allowed; clicks then only
            // update the read state and color.
            val viewModel = ZListItemViewModel(listener)
            binding.setItem(viewModel)
            return ZListItemViewHolder(binding, viewModel)
        }
    }
}
