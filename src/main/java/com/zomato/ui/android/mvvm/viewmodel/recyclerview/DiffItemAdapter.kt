/*
 * Lets a ListAdapter compute list diffs from two string keys on each item: DiffItem supplies id
 * and content, and ItemDiffCallback treats items with equal ids as the same entry and rebinds that
 * entry only when its content differs.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.adapter.RvItem

/**
 *  Adapter which can handle [androidx.recyclerview.widget.RecyclerView] with
 *  [androidx.recyclerview.widget.DiffUtil].
 */
abstract class DiffItemAdapter<ITEM_T : DiffItemAdapter.DiffItem> :
        ListAdapter<ITEM_T, BindingViewHolder<*, *>>(ItemDiffCallback<ITEM_T>()) {
    /**
     * Interface for a item that can handle [androidx.recyclerview.widget.DiffUtil] calls.
     */
    interface DiffItem : RvItem {
        val id: String?
        val content: String?
    }

    class ItemDiffCallback<ITEM_T : DiffItem> : DiffUtil.ItemCallback<ITEM_T>() {
        override fun areItemsTheSame(oldItem: ITEM_T, newItem: ITEM_T): Boolean {
            // Two null ids compare equal, so items without an id are all matched as the same item.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ITEM_T, newItem: ITEM_T): Boolean {
            return oldItem.content == newItem.content
        }
    }
}
