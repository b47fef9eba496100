package com.application.zomato.newRestaurant.viewmodel

/**
 * Told which url a tapped button carries; the url is null when the button has no deeplink.
 */
interface UrlListener {
    /**
     * Called with null when the tapped button has no deeplink action.
     */
    fun onUrlClicked(url: String?)
}
