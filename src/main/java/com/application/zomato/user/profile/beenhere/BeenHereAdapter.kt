/*
 * Builds view holders for the been-here list: one view type gets an overlay holder, another gets a
 * been-here row tied to the click interaction, and every other type falls through to the base
 * adapter.
 */
package com.application.zomato.user.profile.beenhere

import android.view.ViewGroup
import com.application.zomato.tabbed.goout.BrandingFooterAdapter
import com.application.zomato.user.profile.beenhere.item.BeenHereItemViewModel
import com.application.zomato.user.profile.beenhere.item.BeenHereViewHolder
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter
import com.zomato.ui.android.overlay.NitroOverlayHolder

class BeenHereAdapter(private val interaction: BeenHereItemViewModel.Interaction) : BrandingFooterAdapter<DiffItemAdapter.DiffItem>() {

    init {
        // Sets up the base adapter's overlay when the adapter is constructed, before any item is
        // bound.
        _overlay.sizeType = 3
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *> {
        return when (viewType) {
            1015 -> NitroOverlayHolder(parent.context)
            // Every row receives the same interaction, so row clicks reach whoever built the
            // adapter.
            1021 -> BeenHereViewHolder.create(parent, interaction)
            else -> super.createItemViewHolder(parent, viewType)
        }
    }
}
