package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * A tap on a restaurant card, with the card's data and the action given for it.
 */
interface RestaurantInteraction : BaseInteraction {
    /**
     * Both arguments may be null; check each before use.
     */
    fun onCardClick(resCardData: ZResCardBaseData?, clickAction: ActionItemData?)
}
