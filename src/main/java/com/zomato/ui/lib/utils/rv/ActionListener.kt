/*
 * Single-method callback that hands one ActionItemData to its implementer.
 */
package com.zomato.ui.lib.utils.rv

import com.zomato.ui.lib.data.action.ActionItemData

interface ActionListener {
    fun onAction(
        actionItemData: ActionItemData
    )
}
