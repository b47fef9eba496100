/*
 * Holds one promo card's heading, subheading, description, image URL and its list of promo code
 * items, reported with a fixed recycler view-type id.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.rv.promocard

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem.PromoItemData

class PromoCardData(val heading: String, val subHeading: String, val description: String,
        val imageUrl: String, val promoItems: List<PromoItemData>) : RecyclerViewItemTypes {

    override fun getType(): Int {
        return 43773
    }

}
