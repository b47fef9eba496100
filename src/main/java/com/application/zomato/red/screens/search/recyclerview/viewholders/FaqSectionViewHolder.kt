/*
 * Builds the view holder for an FAQ section row. The factory inflates faq_section_item without
 * attaching it to the parent and wraps it in a data binding. It then creates a FaqSectionViewModel
 * around the optional listener and hands both to BindingViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.databinding.FaqSectionItemBinding
import com.application.zomato.red.screens.search.recyclerview.ItemFaqSectionData
import com.application.zomato.red.screens.search.recyclerview.plans.FaqSectionViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class FaqSectionViewHolder(binding: FaqSectionItemBinding, viewModel: FaqSectionViewModel) :
    BindingViewHolder<ItemFaqSectionData, FaqSectionViewModel>(binding, viewModel) {

    companion object {

        fun create(parent: ViewGroup, listener: FaqSectionViewModel.FaqSectionListener?): FaqSectionViewHolder {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without attaching it, because the RecyclerView attaches rows itself.
            val binding = FaqSectionItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.faq_section_item, parent, false))
            val viewModel = FaqSectionViewModel(listener)

            // The view model is set before the holder is built, so the binding and the holder
            // share one instance.
            binding.setViewModel(viewModel)

            return FaqSectionViewHolder(binding, viewModel)
        }
    }

}
