/*
 * Builds the view holders for the events list from each row's view type code, and updates the list
 * in steps. Every holder gets the adapter's single callback, cast to the listener that holder
 * needs. replaceItems compares the current rows with a new list and either appends only the new
 * tail or replaces everything.
 */
package com.application.zomato.search.events.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewholders.CtlViewHolder
import com.application.zomato.newRestaurant.viewmodel.HorizontalRvViewModel
import com.application.zomato.newRestaurant.viewmodel.ImageViewModel
import com.application.zomato.search.events.viewholders.DatePickerViewHolder
import com.application.zomato.search.events.viewholders.EventSnippetViewHolder
import com.application.zomato.user.profile.genericpost.ProfileBannerViewHolder
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.binding.HomeFooterBinding
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RecyclerViewHolder
import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.mvvm.model.RvItemData
import com.zomato.ui.android.recyclerView.SpacingItemDecoration
import com.zomato.ui.lib.utils.rv.ListSnapHelper

class EventsAdapter(private val callback: AdapterListener) : ItemAdapter<RvItem>() {
    /**
     * A host that implements this combined listener satisfies every cast in createItemViewHolder.
     * A callback that lacks one of these interfaces gives that holder a null listener instead.
     */
    interface EventsAdapterListener : ImageViewModel.ImageClickListener, DatePickerViewModel.DatePickerListener, EventItemViewModel.EventClickListener, BlurTextViewModel.LinkClickListener, AdapterListener

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *>? {
        // An unknown view type returns null instead of a holder.
        return when (viewType) {
            127 -> createRecyclerViewHolder(parent)
            1015 -> ProfileBannerViewHolder.create(parent, callback)
            1025 -> DatePickerViewHolder.create(parent, callback as? DatePickerViewModel.DatePickerListener)
            1024 -> EventSnippetViewHolder.create(parent, callback as? EventItemViewModel.EventClickListener)
            999 -> createFooterViewHolder(parent)
            else -> null
        }
    }

    private fun createRecyclerViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        // Nested horizontal list: it snaps items into place, spaces them with
        // SpacingItemDecoration, and takes CtlViewHolder.ctlItemHeight as its height when it
        // already has layout params.
        return RecyclerViewHolder.create(parent, HorizontalRvViewModel(callback)).apply {
            val snapHelper = ListSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)

            recyclerView.layoutParams?.apply {
                height = CtlViewHolder.ctlItemHeight
            }

            recyclerView.addItemDecoration(SpacingItemDecoration())
        }
    }

    private fun createFooterViewHolder(parent: ViewGroup): BindingViewHolder<*, *> {
        return DataBindingUtil.inflate<HomeFooterBinding>(LayoutInflater.from(parent.context), R.layout.item_home_footer, parent, false).apply {
            // The footer view model is stored on the binding first, so the holder built below
            // wraps that same instance.
            data = BlurTextViewModel(callback as? BlurTextViewModel.LinkClickListener)
        }.run {
            BindingViewHolder(this, this.data)
        }
    }

    // Resets the whole list if any current item differs; otherwise only the new tail is appended
    @JvmName("replaceEventItems")
    fun replaceItems(newList: List<RvItem>) {
        var isChanged = false
        items.forEachIndexed { index, item ->
            if (newList.getOrNull(index)?.let { it.type != (item as RvItem).type || (item as? RvItemData)?.dataId ?: -1 != (it as? RvItemData)?.dataId ?: -2 } != false) {
                isChanged = true
                // This ends only the current lambda call, so the loop still visits the remaining
                // rows.
                return@forEachIndexed
            }
        }

        // Example: current ids 1, 2 and new ids 1, 2, 3 append only id 3 through subList(2, 3).
        // New ids 1, 5 replace the whole list.
        if (isChanged) replaceItems2(newList) else addItems(newList.subList(items.size, newList.size))
    }

}
