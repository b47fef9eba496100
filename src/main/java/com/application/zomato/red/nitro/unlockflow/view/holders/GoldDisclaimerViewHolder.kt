/*
 * Creates view holders that show UnlockTileData through an UnlockTextViewModel. The factory
 * inflates the disclaimer layout unattached, leaving RecyclerView to attach it, and binds a new
 * model for each holder before building it.
 */
package com.application.zomato.red.nitro.unlockflow.view.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.GoldDisclaimerBinding
import com.application.zomato.red.nitro.unlockflow.data.UnlockTileData
import com.application.zomato.red.nitro.unlockflow.models.UnlockTextViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class GoldDisclaimerViewHolder(binding: GoldDisclaimerBinding, viewModel: UnlockTextViewModel) :
    BindingViewHolder<UnlockTileData, UnlockTextViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup): GoldDisclaimerViewHolder {
            val binding = GoldDisclaimerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = UnlockTextViewModel()
            binding.setItem(viewModel)
            return GoldDisclaimerViewHolder(binding, viewModel)
        }
    }
}
