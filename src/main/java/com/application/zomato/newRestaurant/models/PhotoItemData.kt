/*
 * List item that wraps one photo's details and reports a settable position back as its item count.
 */
package com.application.zomato.newRestaurant.models

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.android.recyclerView.ItemCountProvider
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class PhotoItemData(val photoDetails: ZPhotoDetails) : RvItem, ItemCountProvider {

    override fun getType(): Int =
        561

    /**
     * Starts at 1 and is returned by getItemCount until setPosition replaces it.
     */
    private var position = 1

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun getItemCount(): Int =
        position

    companion object
}
