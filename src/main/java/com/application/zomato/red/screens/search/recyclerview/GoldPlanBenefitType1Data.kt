/*
 * Search list item wrapping one benefit section item, reporting fixed type 114.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.BenefitSectionItem

data class GoldPlanBenefitType1Data(
        val sectionItem: BenefitSectionItem
) : SearchRecyclerItem {

    override fun getType() = 114
}
