/*
 * Builds a list holder for GenericPostData by inflating the event layout, attaching a new
 * GenericPostViewModel to the binding and handing both to the base holder.
 */
package com.application.zomato.user.profile.genericpost

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.GenericEventBinding
import com.application.zomato.user.profile.viewModel.GenericPostViewModel
import com.zomato.restaurantkit.newRestaurant.models.GenericPostData
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.AdapterListener

class GenericPostViewHolder(binding: GenericEventBinding, genericPostViewModel: GenericPostViewModel) : BindingViewHolder<GenericPostData, GenericPostViewModel?>(binding, genericPostViewModel) {

    companion object Factory {
        fun create(parent: ViewGroup,
                   interaction: AdapterListener?): GenericPostViewHolder {
            val binding = GenericEventBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            // The safe cast turns a null listener, or one that is not a GenericPostListener, into
            // null, so the view model is still created but without a callback.
            val vm = GenericPostViewModel(interaction as? GenericPostViewModel.GenericPostListener)
            binding.setViewModel(vm)
            return GenericPostViewHolder(binding, vm)
        }
    }
}
