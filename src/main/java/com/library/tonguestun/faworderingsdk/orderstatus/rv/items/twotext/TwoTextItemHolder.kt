/*
 * Builds the recycler row holder for two-text items. The inflated binding and a fresh view model
 * are paired once in `create`, and the base holder then feeds each bound `TwoTextItemData` to that
 * view model.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.twotext

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.EventListener
import com.library.tonguestun.faworderingsdk.databinding.TwoTextItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class TwoTextItemHolder(
    binding: TwoTextItemBinding,
    viewModel: TwoTextItemViewModel
) : BindingViewHolder<TwoTextItemData, TwoTextItemViewModel>(binding, viewModel) {

    companion object {

        fun create(parent: ViewGroup, listener: EventListener?): TwoTextItemHolder {

            // The binding is inflated with the parent so that layout params resolve, but with
            // attachToRoot false, because the recycler view attaches rows itself.
            val binding = TwoTextItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val viewModel = TwoTextItemViewModel(listener)
            // The view model is set on the binding before the holder exists, so layout expressions
            // can read it from the first bind.
            binding.setItem(viewModel)

            return TwoTextItemHolder(binding, viewModel)
        }

    }

}
