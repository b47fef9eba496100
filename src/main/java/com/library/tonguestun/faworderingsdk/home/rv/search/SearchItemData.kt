/*
 * Carries a search row's optional hint and whether tapping search should let its state change.
 */
package com.library.tonguestun.faworderingsdk.home.rv.search

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class SearchItemData(
    val hint: String? = null,
    val shouldChangeStateOnSearchClick: Boolean = false
):RecyclerViewItemTypes{
    override fun getType() = 43695
}
