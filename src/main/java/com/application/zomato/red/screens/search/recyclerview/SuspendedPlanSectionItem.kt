/*
 * Wraps one suspended plan section; type 107 selects SuspendedPlanSectionViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.SuspendedPlanSection

class SuspendedPlanSectionItem(val planSection: SuspendedPlanSection) : SearchRecyclerItem {
    override fun getType(): Int = 107
}
