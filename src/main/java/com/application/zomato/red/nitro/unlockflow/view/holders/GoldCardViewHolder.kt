/*
 * Builds view holders for gold card rows and logs an analytics event the first time loading is
 * shown. create gives the adapter listener to the view model only when that listener also
 * implements GoldCardListener; otherwise the model is left without a listener. Each holder gets
 * its own view model on the binding.
 */
package com.application.zomato.red.nitro.unlockflow.view.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.GoldCardBinding
import com.application.zomato.red.nitro.unlockflow.data.GoldCardItem
import com.application.zomato.red.nitro.unlockflow.models.GoldCardViewModel
import com.application.zomato.startup.AppSettings
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

class GoldCardViewHolder(binding: GoldCardBinding, viewModel: GoldCardViewModel) :
    BindingViewHolder<GoldCardItem, GoldCardViewModel>(binding, viewModel), LoadingStateListener {

    /**
     * This flag is kept per holder instance, not per card. A recycled holder bound to another card
     * will not send the event again, while a newly created holder will send it once.
     */
    private var hasSentUnlockedPageEvent = false

    companion object Factory {
        fun create(parent: ViewGroup, interaction: AdapterListener): GoldCardViewHolder {
            val binding = GoldCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = GoldCardViewModel()
            if (interaction is GoldCardViewModel.GoldCardListener)
                viewModel.setListener(interaction)
            binding.setItem(viewModel)
            return GoldCardViewHolder(binding, viewModel)
        }
    }
    override fun onShowLoading() {
        if (!hasSentUnlockedPageEvent){
            hasSentUnlockedPageEvent = true
            // The event uses a fixed category and action, and its label is the stored user id
            // turned into a string.
            EventRequest.builder()
                .setCategory("GOLD_EARLY_RENEWAL_BOX")
                .setAction("JLC_GOLD_VISIT_UNLOCKED_PAGE")
                .setLabel(AppSettings.getStoredUid().toString())
                .send()
        }
    }
    override fun onHideLoading() {
    }
}
