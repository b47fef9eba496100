package com.library.zomato.ordering.postorder.valet.view

/**
 * Listener for post order valet header
 */
interface PostOrderHeaderInteraction {
    /**
     * Callback for action click
     */
    fun onActionClicked()

    /**
     * Callback for Deeplink
     */
    fun onDeeplinkClicked(deepLink : String?)
}
