/*
 * Creates view holders for UnlockActionData rows, backed by an ActionButtonViewModel. The factory
 * inflates the renewal layout unattached, builds a model for each holder and binds that model
 * before building the holder.
 */
package com.application.zomato.red.nitro.unlockflow.view.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.GoldRenewalBinding
import com.application.zomato.red.nitro.unlockflow.data.UnlockActionData
import com.application.zomato.red.nitro.unlockflow.models.ActionButtonViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.AdapterListener

class GoldRenewalViewHolder(binding: GoldRenewalBinding, viewModel: ActionButtonViewModel) :
    BindingViewHolder<UnlockActionData, ActionButtonViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup, interaction: AdapterListener): GoldRenewalViewHolder {
            val binding =
                GoldRenewalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = ActionButtonViewModel()
            // The adapter listener is given to the model only when it implements
            // ActionButtonListener; any other listener leaves the model without one.
            if (interaction is ActionButtonViewModel.ActionButtonListener)
                viewModel.setListener(interaction)
            // In this layout the binding variable is named unlockModel, while the other holders in
            // this package use item or unlockViewModel.
            binding.setUnlockModel(viewModel)
            return GoldRenewalViewHolder(binding, viewModel)
        }
    }
}
