package com.zomato.ui.lib.organisms.snippets.callbacks

import com.zomato.ui.lib.data.action.ActionItemData

/**
 * Gives the action a tap on a snippet fires; the press animation is added only when there is one.
 */
interface SnippetCallback {
    /**
     * Return null to leave the snippet without the press animation.
     */
    fun getClickAction(): ActionItemData?
}
