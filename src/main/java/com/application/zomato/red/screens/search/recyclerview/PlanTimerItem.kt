/*
 * Timer row data with optional primary, secondary, tertiary and button texts, a click action and
 * preformatted timer text; type 154 makes the factory build a GoldLightningViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.zdatakit.restaurantModals.ClickActionData

class PlanTimerItem(val primaryText: ZTextData?,
                    val secondaryText: ZTextData?,
                    val tertiaryText: ZTextData?,
                    val buttonText: ZTextData?,
                    private val timerStart: Long,
                    private val timerEnd: Long,
                    val clickAction: ClickActionData?,
                    val timerText: String) : SearchRecyclerItem {
    override fun getType(): Int = 154
}
