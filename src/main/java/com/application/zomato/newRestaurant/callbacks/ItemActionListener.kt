/*
 * Callback that reports an action as an integer type plus a string payload.
 */
package com.application.zomato.newRestaurant.callbacks

interface ItemActionListener {
    fun onItemAction(actionType: Int, payload: String)
}
