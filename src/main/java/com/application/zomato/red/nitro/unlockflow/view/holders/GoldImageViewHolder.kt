/*
 * Creates view holders for UnlockUrlData rows, backed by an UnlockHeaderViewModel. create inflates
 * the layout without attaching it to the parent and sets a new model on the binding, so each
 * holder keeps its own state.
 */
package com.application.zomato.red.nitro.unlockflow.view.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.GoldImageBinding2
import com.application.zomato.red.nitro.unlockflow.data.UnlockUrlData
import com.application.zomato.red.nitro.unlockflow.models.UnlockHeaderViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class GoldImageViewHolder(binding: GoldImageBinding2, viewModel: UnlockHeaderViewModel) :
    BindingViewHolder<UnlockUrlData, UnlockHeaderViewModel>(binding, viewModel) {

    companion object Factory {
        fun create(parent: ViewGroup): GoldImageViewHolder {
            val binding = GoldImageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = UnlockHeaderViewModel()
            binding.setItem(viewModel)
            return GoldImageViewHolder(binding, viewModel)
        }
    }
}
