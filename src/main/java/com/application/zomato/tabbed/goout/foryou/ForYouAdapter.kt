/*
 * Recycler adapter for the for-you feed that adds view holders on top of the branding footer
 * adapter. `createItemViewHolder` picks a holder by view type and hands every unhandled type to
 * the base class. Horizontal-list rows share one recycled view pool and one snap behaviour. Every
 * holder routes clicks back to the single `Listener` given at construction.
 */
package com.application.zomato.tabbed.goout.foryou

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ItemHomeRecommentdationHeaderBinding
import com.application.zomato.infinity.misc.viewholders.HomeViewHolder
import com.application.zomato.infinity.misc.viewmodels.InfinityCardVM
import com.application.zomato.newRestaurant.viewmodel.AdsViewModel
import com.application.zomato.newRestaurant.viewmodel.HorizontalRvViewModel
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.BankOfferViewModel
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel2
import com.application.zomato.tabbed.goout.BrandingFooterAdapter
import com.library.zomato.ordering.nitro.home.recyclerview.restaurant.HomeBrandListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.binding.HorizontalRvListBinding
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.RecyclerViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem
import com.zomato.ui.android.overlay.NitroOverlayHolder
import com.zomato.ui.lib.utils.rv.ListSnapHelper

class ForYouAdapter(val listener: Listener) : BrandingFooterAdapter<DiffItem>(listener) {

    /**
     * A single pool is shared by all horizontal rows, so their child views can be reused between
     * rows instead of re-inflated.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Merges every click interface the child view models need, so one object can be passed to all
     * of them.
     */
    interface Listener :
            InfinityCardVM.InteractionListener,
            AdsViewModel.AdActionListener,
            BankOfferViewModel.BankOfferClickListener,
            CuisineViewModel2.OnCuisineClickListener,
            HomeBrandListener.BrandCallback,
            BlurTextViewModel.LinkClickListener,
            AdapterListener


    /**
     * Tints the inherited overlay so it matches the feed's grid background colour.
     */
    init {
        _overlay.setBackgroundColor(ResourceUtils.getColor2(R.color.sushi_color_home_grid))
    }

    // 116: horizontal list, 117: recommendation header, 119: infinity card, 1015: overlay
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *> {
        // Types not listed here fall through to the base adapter, which covers its own footer and
        // default rows.
        return when (viewType) {
            116 -> createHorizontalViewHolder(parent)
            117 -> createFooterViewHolder(parent)
            119 -> HomeViewHolder.create(parent, listener)
            1015 ->
                NitroOverlayHolder(parent.context)
            else -> super.createItemViewHolder(parent, viewType)
        }
    }

    /**
     * Inflates the recommendation header layout with a `CuisineViewModel2` whose clicks are
     * forwarded unchanged to the adapter listener.
     */
    private fun createFooterViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        val dataBinding = DataBindingUtil.inflate<ItemHomeRecommentdationHeaderBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_home_recommentdation_header,
                parent, false
        )
        dataBinding.setItem(CuisineViewModel2(object : CuisineViewModel2.OnCuisineClickListener {
            override fun onCuisineClick(title: String?, deeplink: String?, trackingHeader: String?) {
                listener.onCuisineClick(title, deeplink, trackingHeader)
            }
        }))
        // The holder keeps the view model taken back from the binding, so later binds update that
        // same instance.
        return BindingViewHolder(dataBinding, dataBinding.item)
    }

    private fun createHorizontalViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {

        // Inflated without a parent, so the row relies on the layout's own params.
        val binding = HorizontalRvListBinding.inflate(LayoutInflater.from(parent.context))

        // Snap scrolling is attached once per created holder, not on each bind.
        ListSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.setRecycledViewPool(recycledViewPool)

        // The adapter listener is handed to the row view model so clicks on inner items reach the
        // same listener.
        val viewModel = HorizontalRvViewModel(listener)
        binding.setData(viewModel)
        return RecyclerViewHolder(binding, viewModel)
    }


}
