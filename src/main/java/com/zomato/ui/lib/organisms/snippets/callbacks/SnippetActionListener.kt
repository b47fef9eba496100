package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

/**
 * Taps on a list of snippets: a restaurant card with its action, an action item, a button's
 * action.
 */
interface SnippetActionListener {
    /**
     * The parameter named type carries the action, not a type name; both arguments may be null.
     */
    fun onSnippetAction(interaction: ZResCardBaseData?, type: ActionItemData?)
    fun onActionItemClick(actionItem: ActionItemData?)
    fun onButtonActionClick(actionItem: ActionItemData?)
}
