/*
 * Creates an event snippet row. It inflates EventSnippetBinding without attaching it to the
 * parent, builds an EventItemViewModel with the optional click listener, binds it into the layout,
 * and wraps the binding and view model in the holder.
 */
package com.application.zomato.search.events.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.EventSnippetBinding
import com.application.zomato.search.events.model.EventData
import com.application.zomato.search.events.presentation.EventItemViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

/**
 * Unlike DatePickerViewHolder, this constructor requires the concrete EventSnippetBinding.
 */
class EventSnippetViewHolder(binding: EventSnippetBinding, viewModel: EventItemViewModel)
    : BindingViewHolder<EventData, EventItemViewModel>(binding, viewModel) {
    companion object Factory {
        fun create(parent: ViewGroup, listener: EventItemViewModel.EventClickListener?): EventSnippetViewHolder {
            val binding = EventSnippetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = EventItemViewModel(listener)
            binding.setViewModel(viewModel)
            return EventSnippetViewHolder(binding, viewModel)
        }
    }
}
