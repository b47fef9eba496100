/*
 * Creates the date picker row. The factory inflates DatePickerItemBinding without attaching it to
 * the parent, builds a DatePickerViewModel around the optional listener, and binds that view model
 * into the layout before wrapping both in the holder.
 */
package com.application.zomato.search.events.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.application.zomato.databinding.DatePickerItemBinding
import com.application.zomato.search.events.model.DateRangeItem
import com.application.zomato.search.events.presentation.DatePickerViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class DatePickerViewHolder(binding: ViewDataBinding, viewModel: DatePickerViewModel) : BindingViewHolder<DateRangeItem, DatePickerViewModel>(binding, viewModel) {
    companion object Factory {
        fun create(parent: ViewGroup, listener: DatePickerViewModel.DatePickerListener?): DatePickerViewHolder {
            val binding = DatePickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = DatePickerViewModel(listener)
            // Setting the variable before returning means the layout and the holder share one view
            // model instance.
            binding.setViewModel(viewModel)
            return DatePickerViewHolder(binding, viewModel)
        }
    }
}
