/*
 * Supplies option-select key-value rows: createViewHolder delegates to inflateViewHolder, which
 * inflates the layout, creates an OptionSelectKeyValueVM with the renderer's interaction LiveData
 * and sets it on the binding before wrapping both in a BindingViewHolder.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.OptionKeyValueBinding
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.OptionSelectKeyValueVM
import com.application.zomato.infinity.misc.viewmodels.OptionSelectKeyValueVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * liveInteraction defaults to null; the same reference is handed to every view model this renderer
 * creates.
 */
class OptionSelectRenderer(private val  liveInteraction: MutableLiveData<InteractionModel>? = null): BaseSimpleRenderer<ItemData>(ItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ItemData, OptionSelectKeyValueVM> {
        // Inflating without attaching lets RecyclerView add the row while still using the parent's
        // layout params.
        val binding = OptionKeyValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = OptionSelectKeyValueVM(liveInteraction)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
