/*
 * Creates holders for GoldTextRVData rows. create inflates the text layout unattached, makes a new
 * GoldTextViewModel for each holder, binds it under the binding's unlockViewModel variable and
 * then wraps both in the holder. Both loading callbacks are empty.
 */
package com.application.zomato.red.nitro.unlockflow.view.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.GoldTextViewBinding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

class GoldTextViewHolder(binding: GoldTextViewBinding, viewModel: GoldTextViewModel) :
    BindingViewHolder<GoldTextRVData, GoldTextViewModel>(binding, viewModel), LoadingStateListener {

    companion object Factory {
        fun create(parent: ViewGroup): GoldTextViewHolder {
            val binding =
                GoldTextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel =
                GoldTextViewModel()
            binding.setUnlockViewModel(viewModel)
            return GoldTextViewHolder(binding, viewModel)
        }
    }
    override fun onShowLoading() {}
    override fun onHideLoading() {}
}
