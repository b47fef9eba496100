/*
 * Holds one plan section with its position and a mutable selected flag; type 105 selects
 * HorizontalPlanViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.PlanSectionItem

class PlanSectionRvItem(val planSection: PlanSectionItem, var selected: Boolean, val position: Int) : SearchRecyclerItem {
    override fun getType(): Int = 105
}
