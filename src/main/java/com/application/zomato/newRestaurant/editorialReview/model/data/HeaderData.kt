package com.application.zomato.newRestaurant.editorialReview.model.data

import com.zomato.ui.android.mvvm.adapter.RvItem

/**
 * Simple header list item built in code, not parsed from JSON.
 */
class HeaderData(val imageUrl: String?, val text: String?) : RvItem {
    // View type of the header item
    override fun getType() = 1020
}
