package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.lib.data.action.ActionItemData

/**
 * One plan row of an offer section: image, title and subtitle, with the amount, its display text
 * and currency, and the deeplink a tap opens. A row without action data ignores taps. Rendered for
 * view type 101.
 */
class PlanItemData(
    val image: String?,
    val title: String?,
    val subtitle: String?,
    val amount: String?,
    val displayText: String?,
    val currency: String?,
    val ctaDeeplink: String?
) : SearchRecyclerItem {

    /**
     * Set after construction. If it stays null, taps on the row are ignored.
     */
    var actionData: ActionItemData? = null

    /**
     * Tags this row's taps in tracking. It may stay null.
     */
    var trackingIdentifier: String? = null

    override fun getType(): Int = 101
}
