/*
 * Creates the list row for a ZButtonViewData. create inflates the binding without attaching it to
 * the parent. It pairs the binding with a ZButtonItemViewModel carrying the optional click
 * listener and sets that view model as buttonModel. BindingViewHolder then receives both.
 */
package com.zomato.ui.android.buttons.zbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.binding.ZButtonViewBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

/**
 * A [RecyclerView.ViewHolder] that shows a button
 */
class ZButtonViewHolder(
        binding: ZButtonViewBinding,
        viewModel: ZButtonItemViewModel)
    : BindingViewHolder<ZButtonViewData, ZButtonItemViewModel>(binding, viewModel) {

    companion object {
        fun create(
                parent: ViewGroup,
                listener: ZButtonClickListener?
        ): ZButtonViewHolder {
            val binding = ZButtonViewBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            // With a null listener the row still binds, but taps report nowhere.
            val viewModel = ZButtonItemViewModel(listener)
            binding.buttonModel = viewModel
            return ZButtonViewHolder(binding, viewModel)
        }
    }
}
