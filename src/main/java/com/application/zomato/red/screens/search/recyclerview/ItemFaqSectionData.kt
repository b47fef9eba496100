/*
 * FAQ section item wrapping one FAQ plan section with a mutable selected flag, initially false;
 * type 103.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.FaqPlanSectionItem
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ItemFaqSectionData(val data: FaqPlanSectionItem, var isSelected: Boolean = false) : SearchRecyclerItem,
        UniversalRvData {

    override fun getType(): Int = 103

}
