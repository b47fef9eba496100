/*
 * Declares callbacks for primary, secondary and tertiary actions, each taking a nullable click
 * action to handle.
 */
package com.library.zomato.ordering.crystalrevolution.view.viewholder

import com.zomato.ui.lib.data.action.ActionItemData

interface GoldSnippetActionListener {
    fun onPrimaryAction(clickAction: ActionItemData?)
    fun onSecondaryAction(clickAction: ActionItemData?)
    fun onTertiaryAction(clickAction: ActionItemData?)
}
