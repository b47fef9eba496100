/*
 * Wraps a list of horizontal items as a single row of a recycler list. The row has no vertical
 * spacing and uses the default side spacing.
 */
package com.application.zomato.search.events.model

import com.zomato.restaurantkit.newRestaurant.models.kt.HorizontalRvData
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.model.RvItemData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SpacingProvider

class EventCtlHorizontalRvData(list: List<HorizontalRvListItemData>, type: Int):
    HorizontalRvData<HorizontalRvListItemData>(list, type), RvItemData, SpacingProvider {
    companion object{
        const val CTL_ID = "CTL_RV"
    }
    override val leftSpacing get() = super<SpacingProvider>.leftSpacing
    override val rightSpacing get() = super<SpacingProvider>.rightSpacing
    override val topSpacing get() = 0
    override val bottomSpacing get() = 0
    /**
     * Every instance returns the same constant id. Two such rows therefore cannot be told apart by
     * their data id.
     */
    override fun getDataId() = CTL_ID
    fun getContent() = CTL_ID
}
