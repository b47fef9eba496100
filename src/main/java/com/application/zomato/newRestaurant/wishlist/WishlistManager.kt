/*
 * Records a user's wishlist toggle. On the ActionStore executor, it either cancels a pending
 * action of the opposite type or saves a new action. The restaurant's flag and the UploadManager
 * listeners update right away.
 */
package com.application.zomato.newRestaurant.wishlist

import com.application.zomato.actions.ActionStore
import com.application.zomato.data.Restaurant
import com.application.zomato.upload.UploadManager
import com.zomato.commons.helpers.AppPreferences

class WishlistManager(private val actionManager: ActionStore) : WishlistListener {
    override fun onWishlistChanged(restaurant: Restaurant, isInWishlist: Boolean) {
        val actionType = if(isInWishlist) "ACTION_USER_SET_WISHLIST" else "ACTION_USER_UNSET_WISHLIST"
        val previousActionType =  if(isInWishlist) "ACTION_USER_UNSET_WISHLIST" else "ACTION_USER_SET_WISHLIST"
        // The restaurant id string is the key under which actions for this restaurant are stored
        // and looked up.
        val backendKey = restaurant.id.toString()
        actionManager.executor.execute {
            // A stored action of the opposite type is not sent yet: deleting it cancels both toggles.
            val existingAction = actionManager.findAction(backendKey, previousActionType)
            if(existingAction != null) {
                actionManager.deleteAction(existingAction)
            } else {
                actionManager.saveAction(actionManager.createAction(backendKey, actionType, RestaurantIdPayload(restaurant.id).toString()))
            }
        }
        // These run on the calling thread without waiting for the executor task.
        restaurant.setWishlistFlag(isInWishlist)
        UploadManager.notifyListenersWithFlag(if(isInWishlist) 600 else 601, AppPreferences.getUid(), restaurant.id, restaurant, 0,true, null)
    }
}
