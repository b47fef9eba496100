/*
 * A paged list adapter that adds one footer row at the end of the list to show a loading or error
 * overlay. The footer exists while a network state is set and is not LOADED. getItemCount adds the
 * row, and getItemViewType and bindViewHolder send the last position to the overlay.
 * setNetworkState compares footer presence before and after the change to pick an insert, remove
 * or change notification. Subclasses build the item holders, and setRetryListener connects the
 * overlay's refresh click.
 */
package com.application.zomato.tabbed.ui

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.network.LoadState
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.ItemDiffCallback
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.zdatakit.callbacks.ClickListener

abstract class NetworkStateAdapter<ITEM_TYPE : DiffItem> :
    PagedListAdapter<ITEM_TYPE, RecyclerView.ViewHolder>(ItemDiffCallback<ITEM_TYPE>()) {
    /**
     * Stays null until the first setNetworkState call with a non-empty list; null and LOADED both
     * mean no footer row.
     */
    private var networkState: LoadState? = null
    private val overlay = NitroOverlayData()
    /**
     * Read once at construction; the footer row always reports this view type.
     */
    private val overlayViewType = overlay.type

    /**
     * Made public and routed through getItemOrNull, so the footer position or any out-of-range
     * position gives null instead of throwing.
     */
    public override fun getItem(position: Int): ITEM_TYPE? {
        return getItemOrNull(position)
    }

    protected val _overlay: NitroOverlayData
        protected get() = overlay

    protected abstract fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<*, *>

    open fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, *> {
        return createItemViewHolder(parent, viewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder returned must also be a RecyclerView.ViewHolder, or this cast throws.
        return createBindingViewHolder(parent, viewType) as RecyclerView.ViewHolder
    }

    open fun bindViewHolder(viewHolder: BindingViewHolder<*, *>, position: Int) {
        // The footer row shows the overlay instead of a list item
        (viewHolder as BindingViewHolder<Any?, *>).bind(if (isFooterPosition(position)) overlay else getItemOrNull(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BindingViewHolder<*, *>, position)
    }

    /**
     * With 10 loaded items and the footer shown, position 10 is out of range for the paged list,
     * so this returns null.
     */
    protected open fun getItemOrNull(position: Int): ITEM_TYPE? {
        return try {
            super.getItem(position)
        } catch (ignored: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * The footer gets overlayViewType, an item gets its getType(), and a null item (placeholder or
     * out of range) gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (isFooterPosition(position)) {
            return overlayViewType
        }
        try {
            val item = getItemOrNull(position)
            if (item != null) {
                return item.getType()
            }
        } catch (ignored: IndexOutOfBoundsException) {
        }
        return 0
    }

    /**
     * Does nothing while the list is null or empty, so the footer only appears after data has
     * arrived. With 10 items, LOADING inserts position 10, and a later LOADED removes position 10,
     * because itemCount has already dropped back to 10.
     */
    fun setNetworkState(newNetworkState: LoadState) {
        val currentList = this.currentList
        if (currentList == null || currentList.size == 0) {
            return
        }
        // Saved before being overwritten, for the identity check that decides between a change
        // notification and none.
        val previousState: LoadState? = networkState
        val hadExtraRow = isNetworkStateShown()
        networkState = newNetworkState
        // Runs before notifying, so a rebind of the footer already sees the new overlay settings.
        updateOverlay()
        val hasExtraRow = isNetworkStateShown()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount - 1)
            }
        } else if (hasExtraRow && previousState !== newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    fun setRetryListener(retryListener: ClickListener) {
        overlay.setNcvRefreshClickListener(retryListener)
    }

    private fun isNetworkStateShown(): Boolean {
        return networkState != null && networkState !== LoadState.LOADED
    }

    /**
     * The footer is always the last position, and only while it is shown.
     */
    private fun isFooterPosition(position: Int): Boolean {
        return isNetworkStateShown() && position == itemCount - 1
    }

    /**
     * A null state matches no branch and leaves the overlay unchanged.
     */
    private fun updateOverlay() {
        when (networkState) {
            LoadState.LOADING -> overlay.setOverlayType(2)
            LoadState.NO_CONTENT -> {
                overlay.setOverlayType(1)
                overlay.setNcvType(2)
            }
            LoadState.INTERNET_NOT_AVBL -> {
                overlay.setOverlayType(1)
                overlay.setNcvType(0)
            }
            LoadState.FAILED -> {
                overlay.setOverlayType(1)
                overlay.setNcvType(1)
            }
            LoadState.LOADED -> overlay.setOverlayType(0)
            else -> {}
        }
    }

    // One extra row for the network state footer while it is shown
    override fun getItemCount(): Int {
        return super.getItemCount() + if (isNetworkStateShown()) 1 else 0
    }
}
