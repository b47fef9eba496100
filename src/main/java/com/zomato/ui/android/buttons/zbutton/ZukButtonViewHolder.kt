/*
 * Creates the sticky-capable list row for an ActionButtonData2. create inflates
 * ItemZukButtonBinding without attaching it to the parent. It builds a ButtonViewModel around the
 * optional item click listener and assigns it to the binding before the holder exists.
 * StickyBindingViewHolder receives the binding, the view model and the container info provider,
 * which may be null.
 */
package com.zomato.ui.android.buttons.zbutton

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zomato.ui.android.binding.ItemZukButtonBinding
import com.zomato.ui.android.buttons.action.ActionButtonData2
import com.zomato.ui.android.buttons.viewmodel.ButtonViewModel
import com.zomato.ui.android.mvvm.adapter.StickyBindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyContainerInfoProvider

class ZukButtonViewHolder(bindings : ItemZukButtonBinding,
        viewModel: ButtonViewModel, containerInfoProvider: StickyContainerInfoProvider?)
    : StickyBindingViewHolder<ActionButtonData2,ButtonViewModel>(bindings, viewModel, containerInfoProvider) {

    companion object {
        fun create(parent: ViewGroup, itemClickListener: ButtonViewModel.ItemClickListener?, containerInfoProvider: StickyContainerInfoProvider?): ZukButtonViewHolder {
            val binding = ItemZukButtonBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            // The view model is created per holder, so each recycled row keeps its own instance.
            val viewModel = ButtonViewModel(itemClickListener)
            binding.viewModel = viewModel
            return ZukButtonViewHolder(binding,viewModel,containerInfoProvider)
        }
    }
}
