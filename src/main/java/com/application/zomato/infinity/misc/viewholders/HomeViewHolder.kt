/*
 * Builds home-list rows: the companion factory inflates the row layout, creates an
 * InfinityDineOutVM around the given listener, sets it on the binding and wraps both in a
 * HomeViewHolder, whose base class keeps them for later binds.
 */
package com.application.zomato.infinity.misc.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.ListItemInfinityHomeBinding
import com.application.zomato.infinity.misc.viewmodels.InfinityCardVM.InteractionListener
import com.application.zomato.infinity.misc.viewmodels.InfinityDineOutVM
import com.application.zomato.infinity.misc.viewmodels.InfinityDineOutVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class HomeViewHolder(
    binding: ListItemInfinityHomeBinding,
    viewModel: InfinityDineOutVM
) : BindingViewHolder<Any, InfinityDineOutVM>(binding, viewModel) {

    companion object {

        /**
         * Each call makes a new view model, so holders share only the listener, and a null
         * listener is passed to the view model unchanged.
         */
        fun create(parent: ViewGroup, listener: InteractionListener?): HomeViewHolder {
            val binding = ListItemInfinityHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = InfinityDineOutVM(listener)
            binding.setViewModel(viewModel)
            return HomeViewHolder(binding, viewModel)
        }
    }
}
