package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.data.action.ActionItemData

/**
 * Data that holds the action for a tap.
 */
interface ClickActionHolder {
    /**
     * Null when the data has no tap action.
     */
    val clickAction: ActionItemData?
}
