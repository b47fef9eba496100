/*
 * Supplies text rows for InfinityTextVM.ItemData: createViewHolder delegates to inflateViewHolder,
 * which inflates the text layout, creates an InfinityTextVM with the renderer's interaction
 * LiveData and binds it before wrapping both in a BindingViewHolder.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemTextBinding
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM.Companion.ItemData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * liveInteraction defaults to null; the same reference, null or not, goes to every view model this
 * renderer creates.
 */
class TextRenderer(private val liveInteraction: MutableLiveData<InteractionModel>? = null): BaseSimpleRenderer<ItemData>(ItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ItemData, InfinityTextVM> {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = ListItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = InfinityTextVM(liveInteraction)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
