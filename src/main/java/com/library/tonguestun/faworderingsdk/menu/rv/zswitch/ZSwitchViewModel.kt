/*
 * Exposes the bound switch row's text and checked state to the layout, writes toggles back into
 * the row, and forwards them together with the row's identifier.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.zswitch

import android.widget.CompoundButton
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class ZSwitchViewModel(private val listener: ZSwitchCheckListener? = null)
    : SingleItemViewModel<ZSwitchItemData>() {

    fun getText(): String? {
        return item?.text
    }

    fun isChecked(): Boolean? {
        return item?.isChecked
    }

    /**
     * Updates the bound item before notifying the listener; with no item bound, the listener still
     * receives the new state, with a null identifier.
     */
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item?.isChecked = isChecked
        listener?.onCheckedChanged(isChecked, item?.identifier)
    }

    interface ZSwitchCheckListener {
        fun onCheckedChanged(isChecked: Boolean, identifier: String?)
    }
}
