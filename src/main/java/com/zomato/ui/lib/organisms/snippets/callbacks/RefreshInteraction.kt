/*
 * Callback interaction with a single refresh request that takes no arguments.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

interface RefreshInteraction : BaseInteraction {
    fun onRefresh()
}
