/*
 * Callback contract for code that wants to hear about a changed SyncAction.
 */
package com.application.zomato.actions

import com.application.zomato.actions.api.SyncAction

interface ActionObserver {
    fun onActionChanged(action: SyncAction)
}
