package com.library.zomato.ordering.utils

import com.zomato.ui.lib.data.action.ActionItemData

/**
 * Handles a click action on behalf of a screen; a host hands it to its children through
 * ComponentProvider.provide(ActionDispatcher::class.java).
 */
interface ActionDispatcher {
    /**
     * Called with a non-null action; the dispatcher decides what it does.
     */
    fun handleAction(actionItemData: ActionItemData)
}
