/*
 * Snippet callback for primary and secondary clicks, each receiving a non-null ActionItemData.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.data.action.ActionItemData

interface ActionInteraction: SnippetInteraction {
    fun onPrimaryClick(clickAction: ActionItemData)
    fun onSecondaryClick(clickAction: ActionItemData)
}
