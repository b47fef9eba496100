/*
 * A blank list row of the given height, with view type 1005.
 */
package com.application.zomato.newRestaurant.editorialReview.model

import com.zomato.ui.android.mvvm.adapter.RvItem

class EditorialSpaceData(val height: Int) : RvItem {

    override fun getType(): Int =
        1005
}
