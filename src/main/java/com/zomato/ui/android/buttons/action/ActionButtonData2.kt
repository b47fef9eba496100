/*
 * Holds the fields for an action button list item of type 1016, as read by ButtonViewModel in
 * ZukButtonViewHolder. Its title getter simply mirrors buttonTitle.
 */
package com.zomato.ui.android.buttons.action

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.recyclerView.ItemCountProvider

class ActionButtonData2(val buttonTitle: String,
                        val subtitle: String?,
                        val buttonAction: String,
                        val textColor: Int,
                        val enabled: Boolean,
                        val visible: Boolean,
                        val deeplink: String,
                        private val position: Int) : RvItem, ItemCountProvider {

    val title: String
        get() = buttonTitle

    fun isEnabled(): Boolean = enabled

    fun isVisible(): Boolean = visible

    override fun getType(): Int {
        return 1016
    }

    /**
     * Reports the constructor's position as the item count.
     */
    override fun getItemCount(): Int {
        return position
    }
}
