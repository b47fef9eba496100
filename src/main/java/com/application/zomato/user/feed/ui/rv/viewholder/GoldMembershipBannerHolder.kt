/*
 * Row holder that shows a GoldMemberShipSection through a GoldMembershipViewModel. create inflates
 * the banner layout without attaching it to parent and hands the deeplink listener, which may be
 * null, to a new view model. It sets that view model on the binding before building the holder.
 */
package com.application.zomato.user.feed.ui.rv.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.databinding.GoldMembershipBannerBinding
import com.application.zomato.user.feed.data.api.models.GoldMemberShipSection
import com.application.zomato.user.feed.ui.rv.viewmodel.GoldMembershipViewModel
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder

class GoldMembershipBannerHolder(binding: GoldMembershipBannerBinding, viewModel: GoldMembershipViewModel) :
        BindingViewHolder<GoldMemberShipSection, GoldMembershipViewModel> (binding, viewModel) {
    companion object {
        fun create(parent: ViewGroup, listener: GoldMembershipViewModel.DeeplinkListener?): GoldMembershipBannerHolder {
            val binding = GoldMembershipBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Each banner holder owns its own view model, so listener and state are not shared
            // between holders.
            val viewModel = GoldMembershipViewModel()
            viewModel.setListener(listener);
            binding.setViewModel(viewModel)
            return GoldMembershipBannerHolder(binding, viewModel)
        }
    }

}
