/*
 * Search list item pairing a benefit with an optional second one and a view size; type 115.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.BenefitSectionItem

data class GoldPlanBenefitType2Data(val firstItem: BenefitSectionItem, val secondItem: BenefitSectionItem?,
                                    val viewSize: Int = 0) : SearchRecyclerItem {

    companion object {}

    override fun getType() = 115
}
