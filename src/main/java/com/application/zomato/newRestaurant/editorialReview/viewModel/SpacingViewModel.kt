/*
 * Exposes the height of one editorial spacer row to its binding, storing the item and refreshing
 * all bound values when it changes. A missing item gives a height of 0.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.EditorialSpaceData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SpacingViewModel : ItemViewModel<EditorialSpaceData>() {

    private var spacing: EditorialSpaceData? = null

    override fun setItem(item: EditorialSpaceData?) {
        setSpacing(item as EditorialSpaceData?)
    }

    fun setSpacing(spacing: EditorialSpaceData?) {
        this.spacing = spacing
        notifyChange()
    }

    fun getSpacingValue() = spacing?.height ?: 0
}
