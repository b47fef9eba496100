/*
 * Runnable that opens the red page with the stored RedData and bundle on whatever interactorOf
 * returns; it does nothing when that is null.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.os.Bundle
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.lib.data.action.ActionItemData

internal class RedPageShowTask(private val redData: RedData, private val impl: RestaurantAdapterInteractionImpl, private val bundle: Bundle, private val actionItem: ActionItemData?): Runnable {
    override fun run() {
        impl.interactorOf?.openRedPage(redData, bundle)
    }
}
