/*
 * Adapter for the cuisine grid. It builds cuisine rows for view type 3 and overlay rows for 1015,
 * and hands every other type to BrandingFooterAdapter. Retry clicks, cuisine clicks and footer
 * link clicks all reach the single Interaction passed in.
 */
package com.application.zomato.tabbed.goout.cuisine

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.nitro.home.listfragment.rv.cuisine.CuisineViewHolder
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel
import com.application.zomato.tabbed.goout.BrandingFooterAdapter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel.LinkClickListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem
import com.zomato.ui.android.overlay.NitroOverlayHolder
import com.zomato.zdatakit.callbacks.ClickListener

class CuisineAdapter(interaction: Interaction) : BrandingFooterAdapter<DiffItem>(interaction) {

    init {
        // This runs before isNetworkStateShown below is assigned, because Kotlin runs init blocks
        // and initializers in declaration order. The property is only read inside onClick, so it
        // is already set when a click arrives.
        setRetryListener(object : ClickListener {
            override fun onClick(view: View?) {
                isNetworkStateShown.onRetry()
            }
        })
        // The overlay uses the same grid colour that CuisineFragment gives the RecyclerView, so
        // the two backgrounds match.
        _overlay.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_color_home_grid))
    }

    /**
     * Holds the interaction passed to the constructor; it is also given to each CuisineViewModel
     * built for a cuisine row.
     */
    val isNetworkStateShown: CuisineAdapter.Interaction = interaction

    /**
     * Groups cuisine selection, link clicks and retry so that one object can serve the adapter,
     * its rows and its footer.
     */
    interface Interaction : CuisineViewModel.CuisineClickListener, LinkClickListener {
        fun onRetry()
    }

    // View type 3 is a cuisine item, 1015 the overlay
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *> = when (viewType) {
            3 -> {
                CuisineViewHolder.create(parent, CuisineViewModel(isNetworkStateShown))
            }
            1015 -> {
                NitroOverlayHolder(parent.context)
            }
            else -> {
                super.createItemViewHolder(parent, viewType)
            }
        }
    }
