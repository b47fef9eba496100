/*
 * Row holder for WhoToFollowData backed by a WhoToFollowViewModel. The adapter listener, which may
 * be null, goes straight into the view model's constructor rather than through a setter. Every
 * bind passes the data and its payloads to updateData.
 */
package com.application.zomato.user.feed.ui.rv.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.WhoToFollowViewBinding
import com.application.zomato.user.feed.ui.rv.data.WhoToFollowData
import com.application.zomato.user.feed.ui.rv.viewmodel.WhoToFollowViewModel
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class WhoToFollowHolder(binding: WhoToFollowViewBinding, viewModel: WhoToFollowViewModel) :
    BindingViewHolder<WhoToFollowData, WhoToFollowViewModel>(binding, viewModel) {

    override fun bindWithPayloads(data: WhoToFollowData, payloads: MutableList<Any>) {
        // viewModel is used here without ?., unlike the other holders in this package that check
        // for null.
        viewModel.updateData(data, payloads)
    }

    companion object {
        fun create(parent: ViewGroup, listener: AdapterListener?) : WhoToFollowHolder {
            val binding = WhoToFollowViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val viewModel = WhoToFollowViewModel(listener)
            binding.setViewModel(viewModel)
            return WhoToFollowHolder(binding, viewModel)
        }
    }
}
