/*
 * Drives a collapsible header row: applyHeaderData copies the header's fields into bindable
 * properties and notifies, and the debounced click toggles the expanded flag only for expandable
 * headers, reporting to the listener first.
 */
package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import android.view.View
import com.zomato.ui.android.helpers.DebouncedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.recyclerViews.universalRV.models.DropdownHeaderData

class DropdownHeaderViewModel(
    val listener: ExpandListener?
) : ItemViewModel<Any?>() {

    interface ExpandListener {
        fun onExpandChanged(collapsed: Boolean)
    }

    /**
     * Local toggle state that applyHeaderData does not reset, so it carries over when a recycled
     * row gets new data.
     */
    var expanded = false

    var data: DropdownHeaderData? = null
        private set

    // Captured from the header data each time it is applied
    var title: String = ""
        private set

    var subtitle: String = ""
        private set

    var isExpandable: Boolean = false
        private set

    var dropdownDrawable: String = ""
        private set

    val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            val header = data ?: return
            if (header.expandable) {
                // The listener receives the state before the flip: from the initial false, the
                // first click reports false and then sets expanded to true.
                listener?.onExpandChanged(expanded)
                expanded = !expanded
            }
        }
    }

    override fun setItem(item: Any?) = setData(item as DropdownHeaderData?)

    fun setData(data: DropdownHeaderData?) {
        applyHeaderData(data)
    }

    fun applyHeaderData(data: DropdownHeaderData?) {
        this.data = data
        title = data?.title ?: ""
        subtitle = data?.subtitle ?: ""
        isExpandable = data?.expandable ?: false
        dropdownDrawable = data?.dropdownDrawable ?: ""
        notifyChange()
    }
}
