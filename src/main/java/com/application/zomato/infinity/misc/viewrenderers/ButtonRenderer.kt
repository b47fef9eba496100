/*
 * Supplies list rows for InfinityButtonData: the base renderer is given that class,
 * createViewHolder delegates to inflateViewHolder, and each new holder gets its own
 * InfinityButtonVM wired to the interaction LiveData held by this renderer.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemButtonBinding
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityButtonVM
import com.application.zomato.infinity.misc.viewmodels.InfinityButtonVM.Companion.InfinityButtonData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * liveInteraction defaults to null, and the same reference, null or not, goes to every view model
 * this renderer creates.
 */
class ButtonRenderer(private val  liveInteraction: MutableLiveData<InteractionModel>? = null): BaseSimpleRenderer<InfinityButtonData>(InfinityButtonData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<InfinityButtonData, InfinityButtonVM> {
        // attachToParent is false because RecyclerView adds the row itself; the parent only
        // supplies layout params.
        val binding = ListItemButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = InfinityButtonVM(liveInteraction)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
