/*
 * Renders NoBookingVM data as the no-booking row. Each holder inflates the layout and binds a
 * fresh NoBookingVM; binding itself is left to the base renderer.
 */
package com.application.zomato.infinity.booking.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.NoBookingBinding
import com.application.zomato.infinity.booking.viewmodels.NoBookingVM
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class NoBookingRenderer() : BaseSimpleRenderer<NoBookingVM.Companion.NoBookingData>(NoBookingVM.Companion.NoBookingData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(parent)
    }

    fun createHolder(parent: ViewGroup) : BindingViewHolder<NoBookingVM.Companion.NoBookingData, NoBookingVM>{
        val binding = NoBookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Takes no interactions, unlike the meal and tab renderers, so this row is not linked to
        // the shared interactions LiveData.
        val viewModel = NoBookingVM()
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
