/*
 * Holds a list of plan sections and a mutable selected index; type 106 selects
 * VerticalPlanViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.PlanSectionItem

class PlanSectionListItem(val planSections: List<PlanSectionItem>, var selectedIndex: Int) : SearchRecyclerItem {
    override fun getType(): Int = 106
}
