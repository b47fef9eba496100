/*
 * Callback notified with the ActionItemData of a clicked action item.
 */
package com.library.zomato.ordering.utils

import com.zomato.ui.lib.data.action.ActionItemData

interface ActionItemCallback {
  fun onActionItemClick(actionItemData: ActionItemData)
}
