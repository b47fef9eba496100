/*
 * Creates view holders for the four view types of a review header list: a profile banner, a sneak
 * peek header, a location video snippet and a footer. The header and footer are inflated through
 * data binding and given freshly made view models. Footer link clicks are passed to interaction
 * only when it implements ReviewHeaderListener, which gathers the snippet, link and overlay retry
 * listeners into one interface.
 */
package com.application.zomato.newRestaurant.editorialReview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.SneakPeekHeaderBinding
import com.application.zomato.newRestaurant.editorialReview.model.data.HeaderData
import com.application.zomato.newRestaurant.editorialReview.viewHolder.LocationVideoSnippetViewHolder
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialHeaderViewModel
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialReviewSnippetViewModel.EditorialReviewSnippetListener
import com.application.zomato.user.profile.genericpost.ProfileBannerViewHolder
import com.zomato.ui.android.binding.HomeFooterBinding
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel.LinkClickListener
import com.zomato.ui.android.mvvm.adapter.AdapterInteraction
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.viewholder.ItemListener
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.overlay.NitroOverlayData

class ReviewHeaderAdapter(val interaction: AdapterInteraction) : ItemAdapter<RvItem>() {

    /**
     * Three branches return directly. 1015 assigns r instead, and any unknown type falls through
     * to return r while it is still null.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? {
        var r: BindingViewHolder<*, *>? = null
        when (viewType) {
            1015 -> {
                // The safe cast passes null when interaction is not an ItemListener.
                r = ProfileBannerViewHolder.create(parent, interaction as? ItemListener)
            }
            1020 -> {
                return createHeaderViewHolder(parent)
            }
            1014 -> {
                // The snippet holder receives null when interaction does not implement
                // EditorialReviewSnippetListener.
                return LocationVideoSnippetViewHolder.create(parent, interaction as? EditorialReviewSnippetListener)
            }
            999 -> {
                return createFooterViewHolder(parent)
            }
            else -> {
                // Nothing to do
            }
        }

        return r
    }

    private fun createHeaderViewHolder(parent: ViewGroup): BindingViewHolder<HeaderData, EditorialHeaderViewModel> {
        val binding = SneakPeekHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each created header holder gets its own new view model, which is also handed to
        // BindingViewHolder.
        binding.viewModel = EditorialHeaderViewModel()
        return BindingViewHolder(binding, binding.viewModel)
    }

    private fun createFooterViewHolder(parent: ViewGroup): BindingViewHolder<BlurTextViewModel, BlurTextViewModel> {
        val bindingView: HomeFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_home_footer, parent, false)
        // The cast runs on every click rather than once. If interaction is not a
        // ReviewHeaderListener, the click is dropped.
        bindingView.data = BlurTextViewModel(object : LinkClickListener {
            override fun onLinkClick(tag: String?) {
                (interaction as? ReviewHeaderListener)?.onLinkClick(tag)
            }
        })
        return BindingViewHolder(bindingView, bindingView.data)
    }

    /**
     * Implementing this satisfies the snippet cast for type 1014 and the footer link forwarding.
     * It does not include ItemListener, which type 1015 looks for.
     */
    interface ReviewHeaderListener : EditorialReviewSnippetListener, LinkClickListener, AdapterInteraction, NitroOverlay.RetryListener<NitroOverlayData>
}
