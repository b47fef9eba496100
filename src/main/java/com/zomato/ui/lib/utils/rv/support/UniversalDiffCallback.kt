/*
 * Adapts DiffUtil.Callback to two lists of items, leaving subclasses to say what counts as the
 * same item and the same content.
 */
package com.zomato.ui.lib.utils.rv.support

import androidx.recyclerview.widget.DiffUtil
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

abstract class UniversalDiffCallback<ITEM : UniversalRvData> : DiffUtil.Callback() {

    private val oldList: MutableList<ITEM> = ArrayList()

    private val newList: MutableList<ITEM> = ArrayList()

    /**
     * Copies both lists into its own ArrayLists, so it must be called before each
     * DiffUtil.calculateDiff. The diff then sees this snapshot even if the caller's list is later
     * cleared.
     */
    fun updateItems(oldItems: List<ITEM>, newItems: List<ITEM>) {
        this.oldList.clear()
        this.oldList.addAll(oldItems)
        this.newList.clear()
        this.newList.addAll(newItems)
    }

    /**
     * Positions index straight into the snapshots, so sizes come only from the lists last passed
     * to updateItems.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isSameItem(oldList[oldItemPosition], newList[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isSameContent(oldList[oldItemPosition], newList[newItemPosition])
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Return true if both items are same
     */
    abstract fun isSameItem(oldItem: ITEM, newItem: ITEM): Boolean

    /**
     * Return true if both items have the same content
     */
    abstract fun isSameContent(oldItem: ITEM, newItem: ITEM): Boolean
}
