/*
 * Callback for actions on ZResCardBaseData items, where both the clicked object and its action may
 * be null.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData

interface SnippetInteraction : BaseInteraction {
    fun onResCardAction(clickedObject: ZResCardBaseData?, clickAction: ActionItemData?)
}
