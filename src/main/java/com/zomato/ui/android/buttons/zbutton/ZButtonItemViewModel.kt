/*
 * Holds the ZButtonViewData for one row and exposes its title, visibility and enabled flag, with
 * defaults used when nothing is bound. It also builds the click handler for the row.
 */
package com.zomato.ui.android.buttons.zbutton

import android.view.View
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

class ZButtonItemViewModel(val listener: ZButtonClickListener?) : ItemBindable<ZButtonViewData> {

    var item: ZButtonViewData? = null
        private set

    override fun setItem(item: ZButtonViewData) {
        bindItem(item)
    }

    fun bindItem(item: ZButtonViewData) {
        this.item = item
    }

    fun getTitle() = item?.buttonData?.text?.text ?: ""

    fun getVisibility() = item?.visibility ?: View.VISIBLE

    /**
     * Returns the button's isEnabled flag, or true when no button data is bound.
     */
    fun isVisible() = item?.buttonData?.isEnabled ?: true

    /**
     * A tap is forwarded only when the bound item's visibility is View.VISIBLE.
     */
    fun getOnClickListener() = View.OnClickListener { _ ->
        item?.let { if (it.visibility == View.VISIBLE) listener?.onZButtonClick(it) }
    }

}
