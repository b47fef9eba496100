/*
 * Holds a left and a right plan section, either of which may be null; type 112 selects
 * VerticalPlanSearchViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.SearchPlanSectionItem

class SearchPlanPairItem(val leftPlan: SearchPlanSectionItem?, val rightPlan: SearchPlanSectionItem?) : SearchRecyclerItem {
    override fun getType(): Int = 112
}
