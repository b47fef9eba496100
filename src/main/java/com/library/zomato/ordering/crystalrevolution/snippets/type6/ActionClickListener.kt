/*
 * Callback through which a snippet view reports its clicked action.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type6

import com.zomato.ui.lib.data.action.ActionItemData

interface ActionClickListener {
    fun onActionClicked(actionItemData: ActionItemData)
}
