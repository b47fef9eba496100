/*
 * Builds a row holder for BeenHereItem: create inflates the layout without attaching it to the
 * parent, gives it a fresh BeenHereItemViewModel wired to the supplied interaction, and passes
 * both to the base holder.
 */
package com.application.zomato.user.profile.beenhere.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.application.zomato.databinding.UserBeenHereItemBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class BeenHereViewHolder(binding: ViewDataBinding, viewModel: BeenHereItemViewModel) : BindingViewHolder<BeenHereItem, BeenHereItemViewModel>(binding, viewModel) {

    companion object Factory {

        fun create(parent: ViewGroup, interaction: BeenHereItemViewModel.Interaction): BeenHereViewHolder {
            val binding = UserBeenHereItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val vm = BeenHereItemViewModel(interaction)
            binding.setViewModel(vm)
            return BeenHereViewHolder(binding, vm)
        }
    }
}
