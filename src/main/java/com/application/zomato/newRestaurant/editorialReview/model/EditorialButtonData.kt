/*
 * Holds one accept-or-reject button row for a recycler list, with view type 1003 and an item count
 * of one.
 */
package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.recyclerView.ItemCountProvider

class EditorialButtonData(val buttonType: EditorialButtonType, val text: String) : RvItem, ItemCountProvider {

    override fun getType(): Int =
        1003

    enum class EditorialButtonType constructor(var value: Int) {
        REJECT(0),
        ACCEPT(1);

        companion object {

            /**
             * Maps 0 to REJECT and 1 to ACCEPT; any other value returns null, so callers must
             * handle an unknown action.
             */
            fun fromValue(value: Int): EditorialButtonType? {
                when (value) {
                    0 -> return REJECT
                    1 -> return ACCEPT
                }
                return null
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }
}
