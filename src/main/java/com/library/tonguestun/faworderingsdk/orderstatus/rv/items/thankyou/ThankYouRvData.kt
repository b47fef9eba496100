package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.thankyou

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

/**
 * The thank-you row shown on the order status page once the order has been rated; it carries no
 * data of its own.
 */
class ThankYouRvData : RecyclerViewItemTypes {
    /**
     * A fixed type, so every thank-you row uses the same view holder kind.
     */
    override fun getType(): Int = RecyclerViewItemTypes.TYPE_THANK_YOU
}
