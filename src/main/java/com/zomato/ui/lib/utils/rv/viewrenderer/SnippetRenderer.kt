package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetActionListener
import com.zomato.ui.lib.organisms.snippets.interactions.ActionInteraction
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * Restaurant cards for a list whose host takes taps as a SnippetActionListener: a card tap goes to
 * onSnippetAction with the card and its action, a tap on either card button to onButtonActionClick.
 */
class SnippetRenderer(listener: SnippetActionListener) :
    SimpleRestaurantCardType1Renderer(CardInteraction(listener)) {

    /**
     * Adapts the listener to both interfaces the restaurant card renderer expects.
     */
    private class CardInteraction(private val listener: SnippetActionListener) : RestaurantInteraction, ActionInteraction {
        override fun onCardClick(resCardData: ZResCardBaseData?, clickAction: ActionItemData?) =
            listener.onSnippetAction(resCardData, clickAction)

        /**
         * Both buttons go to the same callback, so the listener can tell them apart only by the
         * action.
         */
        override fun onPrimaryButtonClicked(clickAction: ActionItemData?) = listener.onButtonActionClick(clickAction)

        override fun onSecondaryButtonClicked(clickAction: ActionItemData?) = listener.onButtonActionClick(clickAction)
    }
}
