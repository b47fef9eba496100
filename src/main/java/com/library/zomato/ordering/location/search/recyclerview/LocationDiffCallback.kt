/*
 * Compares two row lists for DiffUtil. Rows count as the same item when their view types match.
 * They count as unchanged when their equals holds, so each row class's equals decides whether the
 * row is bound again.
 */
package com.library.zomato.ordering.location.search.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.zomato.ui.android.mvvm.adapter.RvItem

class LocationDiffCallback(
    private var oldList: List<RvItem>,
    private var newList: List<RvItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Only the type is compared, so any two rows of the same type match, whatever their positions
     * or data. For example, two location rows at different indices are paired by type alone.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].type == newList[newItemPosition].type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.equals(newItem)
    }
}
