/*
 * Builds view holders for unlock-info rows. create inflates the layout without attaching it to the
 * parent, because RecyclerView attaches item views itself. It also makes a new UnlockPageViewModel
 * for each holder, so holders share no model state, and sets that model on the binding before
 * building the holder. Both loading callbacks are empty.
 */
package com.application.zomato.red.nitro.unlockflow.view.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.GoldActivatedBinding
import com.application.zomato.red.nitro.unlockflow.data.UnlockInfoData
import com.application.zomato.red.nitro.unlockflow.models.UnlockPageViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

class GoldActivatedViewHolder(binding: GoldActivatedBinding, viewModel: UnlockPageViewModel) :
    BindingViewHolder<UnlockInfoData, UnlockPageViewModel>(binding, viewModel), LoadingStateListener {

    companion object Factory {
        fun create(parent: ViewGroup): GoldActivatedViewHolder {
            val binding = GoldActivatedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = UnlockPageViewModel()
            binding.setItem(viewModel)
            return GoldActivatedViewHolder(binding, viewModel)
        }
    }
    override fun onShowLoading() {}
    override fun onHideLoading() {}
}
