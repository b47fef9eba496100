/*
 * Holds a single promo code as a recycler row item with a fixed view-type id.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class PromoItemData(val promoCode: String) : RecyclerViewItemTypes {

    override fun getType(): Int {
        return 43772
    }

}
