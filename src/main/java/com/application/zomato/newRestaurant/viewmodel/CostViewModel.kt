/*
 * Binds a cost row in a list: setItem casts and stores a CostDataHolder, and notifyChange makes
 * the bound views reread costText and infoText. A click on the info view shows a tooltip built
 * from the same stored holder.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils

class CostViewModel : ItemViewModel<CostDataHolder>() {

    private var data: CostDataHolder? = null

    override fun setItem(item: CostDataHolder?) {
        // The cast throws if item is null or of another type, so the adapter must pass a
        // CostDataHolder.
        setData(item as CostDataHolder)
    }

    fun setData(data: CostDataHolder) {
        this.data = data
        notifyChange()
    }

    fun onInfoClick(view: View) {
        val context = view.context
        // If no data has been set yet, the tooltip text is null.
        ViewUtils.showTooltip(context, view, 0L, data?.cftToolTipText,
                ResourceUtils.getString(R.string.ok),
                null
        )
    }

    val costText: String?
        get() = data?.costText

    val infoText: String?
        get() = data?.infoText

    fun isVisible(): Boolean = true

}
