/*
 * Binds one RatingTagData to a toggle-tag view. Toggling edits the item in place, tells the
 * optional listener, and then asks data binding to refresh tagChecked.
 */
package com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags

import com.library.tonguestun.faworderingsdk.BR
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class RatingTagViewModel(private val listener: TagCheckedListener? = null) : SingleItemViewModel<RatingTagData>() {

    fun getTitle(): String? {
        return item?.title
    }

    fun isTagChecked(): Boolean {
        return item?.isChecked ?: false
    }

    // Flips the tag's checked state and reports the new state to the listener
    fun toggleChecked() {
        item?.isChecked = item?.isChecked != true
        // If no item is bound, the listener still fires, receiving false and an empty id.
        listener?.onTagChecked(item?.isChecked ?: false, item?.id ?: "")
        notifyPropertyChanged(BR.tagChecked)
    }

    interface TagCheckedListener {
        fun onTagChecked(isChecked: Boolean, id: String)
    }
}
