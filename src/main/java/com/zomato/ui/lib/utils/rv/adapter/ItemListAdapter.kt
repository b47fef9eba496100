package com.zomato.ui.lib.utils.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener

/**
 * This class is here to act as the base for any adapter that utilizes
 * at the normal/vanilla [RecyclerView.Adapter]
 *
 * This is basically going to be used as a common way to contain [data][items] and provide
 * common operations (add/insert/remove/set Item(s) ...etc).
 *
 * @param ITEM The object type that we are going to contain
 * @param <VH> the [RecyclerView.ViewHolder]
 */
abstract class ItemListAdapter<ITEM,VH : RecyclerView.ViewHolder>
(): RecyclerView.Adapter<VH>() {

    /**
     * The single backing list for every operation here; it is mutated in place and never replaced,
     * so getItems hands out this live list, and changes made through it send no notify call.
     */
    @JvmField
    protected val items: ArrayList<ITEM> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * Empty the contained [items] and add the given [newItems] to this one
     *
     * @param newItems The new items
     */
    fun replaceItems(newItems: List<ITEM>) {
        // An empty or null list is ignored rather than clearing the adapter; use clearItems to
        // empty it.
        if (newItems.isNullOrEmpty()) return
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * fetch the contained [ArrayList] of [items]
     *
     * @return The contained [items]
     */
    fun getItems() = items

    /**
     * removes the contained [items]
     *
     */
    fun clearItems() {
        if (items.isNullOrEmpty()) return
        items.clear()
        notifyDataSetChanged()
    }

    protected fun getItem(index: Int): ITEM {
        return items[index]
    }

    fun getItemOrNull(index: Int): ITEM? {
        return if (index in 0 until itemCount) {
            items[index]
        } else null
    }

    /**
     * Insert a single [item] to this adapter
     *
     * @param item The item that you want to add
     * @param index The index that you want to insert this to
     *
     * @see [addItem]
     */
    fun insertItem(item: ITEM, index: Int = items.size) {
        // Indexes outside 0..itemCount are dropped silently; itemCount itself means append.
        if (index < 0 || index > itemCount) return
        if (index == itemCount) {
            items.add(item)
        } else {
            items.add(index, item)
        }
        notifyItemInserted(index)
    }

    /**
     * Helper for [insertItem] that add this [item] to the end of list
     *
     * @param item The item that you want to add
     *
     * @see [insertItem]
     */
    fun addItem(item: ITEM) {
        insertItem(item)
    }

    /**
     * Insert a list of [items] into this adapter
     *
     * @param list The array of items that you want to insert
     * @param index The index that you want to insert them to
     *
     * @see [addItems]
     */
    fun insertItems(list: List<ITEM>, index: Int = items.size) {
        // Nothing is notified for an empty list or an index outside 0..itemCount.
        if (list.isNullOrEmpty() || index < 0 || index > itemCount) return
        if (index == itemCount) {
            items.addAll(list)
        } else {
            items.addAll(index, list)
        }
        notifyItemRangeInserted(index, list.size)
    }

    /**
     * Helper for [insertItems] that add this [items] to the end of array. The operations
     * is too similar to [addItem] but this one is for multiple items
     *
     * @param items The array of items that you want to insert
     *
     * @see [insertItems]
     */
    fun addItems(items: List<ITEM>) {
        insertItems(items)
    }

    /**
     * Remove an item from this adapter
     *
     * @param index The index that you want to remove from
     *
     * @see [removeItem]
     */
    fun removeItemAt(index: Int) {
        // Out-of-range indexes are ignored instead of throwing.
        if (items.isNullOrEmpty() || index >= itemCount || index < 0) return
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun removeItem(item: ITEM) {
        if (items.isNullOrEmpty()) return
        // indexOf relies on equals, so only the first matching item is removed.
        val index = items.indexOf(item)
        if (index >= 0) removeItemAt(index)
    }

    /**
     * Remove a range of item
     *
     * @param index The starting index that you want to remove from
     * @param length how many you want to remove
     */
    fun removeItemRange(index: Int, length: Int) {
        // The whole range must fit; index 2 with length 3 on a list of 4 is rejected, not trimmed.
        if (index <= -1 || length <= 0 || index+length > itemCount) return
        for (k in index until index+length) {
            // Each removal shifts the rest left, so removing at the same index length times takes
            // out the whole range, e.g. index 1 length 2 removes the original items 1 and 2.
            items.removeAt(index)
        }
        notifyItemRangeRemoved(index, length)
    }

    /**
     * Set a single item to this adapter
     *
     * @param item The item that you want to set
     * @param index The index that you want to set this to
     */
    fun setItem(index: Int, item: ITEM) {
        // Only an existing slot can be replaced; this never grows the list.
        if (index <= -1 || index >= itemCount) return
        items[index] = item
        notifyItemChanged(index)
    }

    open fun updateItem(item: ITEM) {
        if (items.isNullOrEmpty()) return
        // Finds the slot by equals, so the new item must compare equal to the old one to be found.
        val index = items.indexOf(item)
        if (index >= 0) setItem(index, item)
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // The position can be NO_POSITION or past the end while items change, so both are checked
        // before indexing.
        if (holder.adapterPosition >= items.size || holder.adapterPosition == RecyclerView.NO_POSITION) return
        items[holder.adapterPosition].let { item ->
            if (item is ImpressionTracker && item.shouldTrack()) {
                item.trackImpression(holder.adapterPosition)
            }
        }

        // Loading holders are told to show on attach and hide on detach, keeping any animation
        // bound to visibility.
        if (holder is LoadingStateListener) {
            holder.onShowLoading()
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LoadingStateListener) {
            holder.onHideLoading()
        }
    }
}
