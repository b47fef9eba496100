/*
 * Exposes a model's primary click action, or null when it has none.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.data.action.ActionItemData

interface ClickActionProvider {
    val clickAction: ActionItemData?
}
