/*
 * Supplies a special-instruction row's text, visibility and click actions to its data-bound
 * layout, reading the item held by the SingleItemViewModel base. A null or empty instruction shows
 * a string resource instead and hides the view bound to the empty-visibility flag. Edit and remove
 * clicks forward the item id to an optional listener.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.specialinstruction

import android.text.TextUtils
import android.view.View

import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SingleItemViewModel

class SpecialInstructionViewModel(private val listener: Listener? = null): SingleItemViewModel<SpecialInstructionData>() {
    fun getInstructionText(): String? {
        return if (TextUtils.isEmpty(item?.instruction)) {
            ResourceUtils.getString(R.string.special_cooking_instructions)
        } else {
            item?.instruction
        }
    }

    fun getEmptyVisibility(): Int {
        // Returns GONE both when no item is set and when the instruction is empty, so the view
        // stays hidden exactly while the fallback text shows.
        return if (TextUtils.isEmpty(item?.instruction)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Without a listener the click does nothing; without an item the listener receives a null id.
     */
    fun onEditClicked() {
        listener?.onEdit(item?.itemId)
    }

    fun onRemoveClicked() {
        listener?.onRemove(item?.itemId)
    }

    interface Listener {
        fun onEdit(itemId: String?)
        fun onRemove(itemId: String?)
    }
}
