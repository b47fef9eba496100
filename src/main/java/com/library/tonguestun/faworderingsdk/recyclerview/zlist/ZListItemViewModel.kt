/*
 * Backs one list row's binding. It exposes a background color that marks unread items. On click,
 * it marks the item read, forwards the item's payload to the listener, and asks the binding to
 * refresh the color.
 */
package com.library.tonguestun.faworderingsdk.recyclerview.zlist

import com.library.tonguestun.faworderingsdk.BR
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class ZListItemViewModel(private val listener: OnItemClickListener? = null) : SingleItemViewModel<FWZListItemData>() {

    interface OnItemClickListener {
        fun onItemClick(payload: Any?)
    }

    /**
     * notifyPropertyChanged comes last so the re-read of backgroundColor sees isRead already true.
     * With no item bound, the listener still gets a null payload.
     */
    fun markReadAndNotify() {
        item?.isRead = true
        listener?.onItemClick(item?.payload)
        notifyPropertyChanged(BR.backgroundColor)
    }

    /**
     * A null item counts as unread, so it gets the half-alpha yellow rather than white.
     */
    fun getBackgroundColor() = if (item?.isRead == true) ResourceUtils.getColor(R.color.color_white) else ResourceUtils.getColorWithAlpha(R.color.color_light_yellow_dull, 0.5f)
}
