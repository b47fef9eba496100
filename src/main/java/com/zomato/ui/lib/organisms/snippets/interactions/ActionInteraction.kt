package com.zomato.ui.lib.organisms.snippets.interactions

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction

/**
 * Taps on a card's primary and secondary buttons, with the button's action (null when it has none).
 */
interface ActionInteraction : BaseInteraction {
    /**
     * The primary button's action may be null, so check it before acting.
     */
    fun onPrimaryButtonClicked(clickAction: ActionItemData?)
    fun onSecondaryButtonClicked(clickAction: ActionItemData?)
}
