/*
 * Supplies list rows for InfinityRatingData: createViewHolder delegates to inflateViewHolder,
 * which inflates the rating layout, creates an InfinityRatingVM with the shared interaction
 * LiveData and binds it, so every rating row uses the one LiveData instance.
 */
package com.application.zomato.infinity.misc.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.databinding.ListItemInfinityRatingBinding
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityRatingVM
import com.application.zomato.infinity.misc.viewmodels.InfinityRatingVM.Companion.InfinityRatingData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

/**
 * The LiveData is required here; the caller that owns it decides what to do with what the view
 * models put in it.
 */
class RatingRenderer(private val liveDataInteraction: MutableLiveData<InteractionModel>): BaseSimpleRenderer<InfinityRatingData>(InfinityRatingData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<InfinityRatingData, InfinityRatingVM> {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ListItemInfinityRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewModel = InfinityRatingVM(liveDataInteraction)
        binding.setViewModel(viewModel)
        return BindingViewHolder(binding, viewModel)
    }
}
