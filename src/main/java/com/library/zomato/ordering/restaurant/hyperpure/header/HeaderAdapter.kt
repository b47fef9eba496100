/*
 * Extends the hygiene rating adapter with one extra row type, the hyperpure header. Holder
 * creation defers to the parent first. Only when the parent returns null is view type 100 mapped
 * to a header holder bound to a fresh HeaderViewModel.
 */
package com.library.zomato.ordering.restaurant.hyperpure.header

import android.view.LayoutInflater
import android.view.ViewGroup
import com.library.zomato.ordering.databinding.LayoutHyperpureHeaderBinding
import com.library.zomato.ordering.hygiene.model.HygieneRatingAdapter
import com.library.zomato.ordering.restaurant.hyperpure.status.HeaderViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

class HeaderAdapter(private val listener: Listener) : HygieneRatingAdapter(listener) {

    /**
     * A type the parent already handles never reaches the header branch. Any other unknown type
     * still yields null.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, out ItemBindable<*>>? {
        return super.createItemViewHolder(parent, viewType)
            ?: when (viewType) {
                // header item view type
                100 -> createHeaderHolder(parent)
                else                  -> null
            }
    }

    /**
     * Each header holder owns its own view model. The binding's viewmodel variable is set before
     * the holder is returned, so the layout reads title and image from that model once an item is
     * bound to it.
     */
    private fun createHeaderHolder(parent: ViewGroup) : BindingViewHolder<*, out ItemBindable<*>>{
        val viewModel = HeaderViewModel()

        val binding = LayoutHyperpureHeaderBinding.inflate(LayoutInflater.from(parent.context))
        binding.viewmodel = viewModel
        return BindingViewHolder(binding.root, binding, viewModel)
    }

    interface Listener : DeeplinkListener
}
