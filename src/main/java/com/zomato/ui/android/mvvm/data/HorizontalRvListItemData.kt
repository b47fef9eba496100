/*
 * Serializable base row data for horizontal list items whose type is the dataType passed in; the
 * companion constants give named dataType values.
 */
package com.zomato.ui.android.mvvm.data

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

open class HorizontalRvListItemData(
        var dataType: Int) : RvItem, UniversalRvData, Serializable {

    companion object {
        const val SPONSORED_RES = 1
        const val RESTAURANT = 2
        const val CUISINE = 3
        const val COLLECTION = 4
        const val BRAND = 5
        const val BANK_OFFER = 6
        const val STATUS_CARD_RESTAURANT = 7
        const val RES_PAGE_EDITORIAL_VIDEO = 8
        const val GOLDPLAN_RES = 9
        const val CTL = 10
        const val WHO_TO_FOLLOW = 13
        const val GOLD_PLAN_FAQ = 14
    }

    /**
     * Reads the var, so changing dataType after construction changes the reported type.
     */
    override fun getType(): Int = dataType
}
