/*
 * Builds view holders for special-instruction rows. Each holder inflates the row layout, makes a
 * fresh view model carrying the renderer's listener, binds that view model into the layout, and
 * pairs binding with view model so the adapter can supply the row data later.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.tonguestun.faworderingsdk.databinding.FwItemSpecialInstructionBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class SpecialInstructionRenderer(private val listener: SpecialInstructionViewModel.Listener? = null) : BaseSimpleRenderer<SpecialInstructionData>(SpecialInstructionData::class.java)  {
    override fun createViewHolder(group: ViewGroup): BindingViewHolder<SpecialInstructionData, SpecialInstructionViewModel> {
        return createItemHolder(group!!)
    }

    fun createItemHolder(parent: ViewGroup): BindingViewHolder<SpecialInstructionData, SpecialInstructionViewModel> {
        val binding: FwItemSpecialInstructionBinding = FwItemSpecialInstructionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        // Every holder gets its own view model, but all of them share the one listener given to
        // the renderer, which may be null.
        val viewModel = SpecialInstructionViewModel(listener)
        binding.viewModel = viewModel
        return BindingViewHolder<SpecialInstructionData, SpecialInstructionViewModel>(binding, viewModel)
    }
}
