/*
 * Wraps one ActionButtonData2 for data binding and keeps its own visibility flag beside it.
 * Binding an item always resets the flag to visible, while isSticky reads and writes the same flag
 * and notifies bindings so visibilityValue is read again. Clicks go to the listener only when it
 * also implements ItemClickListener.
 */
package com.zomato.ui.android.buttons.viewmodel

import android.view.View
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.BR
import com.zomato.ui.android.buttons.action.ActionButtonData2
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.StickyViewModel

class ButtonViewModel(listener: ButtonViewModel.ItemClickListener?) : StickyViewModel<ActionButtonData2>(listener) {

    interface ItemClickListener : StickyViewModel.StickyListener {
        fun onRestaurantClicked(actionButtonData2: ActionButtonData2)
    }

    private var visible = true

    /**
     * Goes through bindItem, so a new item shows even if the previous one was hidden through
     * isSticky.
     */
    override fun setItem(item: ActionButtonData2) {
        bindItem(item)
    }


    override var isSticky: Boolean
        get() = visible
        set(sticky) {
            ZLogger.logInfo("rvtest", "item visibility = $sticky")
            visible = sticky
            // Without this notification, bound views keep showing the old visibility.
            notifyPropertyChanged(BR.visibilityValue)
        }

    fun bindItem(item: ActionButtonData2) {
        visible = true
        super.setItem(item)
    }

    val visibilityValue: Int
        get() = if (visible) View.VISIBLE else View.INVISIBLE

    /**
     * Does nothing when no item is bound or the listener is not an ItemClickListener.
     */
    fun notifyItemClicked() {
        val data = item as ActionButtonData2?
        if (data != null) {
            (listener as? ItemClickListener)?.onRestaurantClicked(data)
        }
    }

    val title: String?
        get() = (item as ActionButtonData2?)?.title

    val subtitle: String?
        get() = (item as ActionButtonData2?)?.subtitle

    val displayOrder: Int?
        get() = (item as ActionButtonData2?)?.textColor

    val isEnabled: Boolean?
        get() = (item as ActionButtonData2?)?.enabled

    val isSelected: Boolean?
        get() = (item as ActionButtonData2?)?.visible
}
