/*
 * Holds the data the drawer shows: red, loyalty, event, user and tab details. Every field except
 * tabInfo and tabs defaults to null, so callers must pass those two, even if only as null.
 */
package com.application.zomato.user.drawer

import com.application.zomato.data.User
import com.application.zomato.nitro.home.data.LinkText
import com.application.zomato.nitro.home.data.LoyaltyObject
import com.application.zomato.tabbed.data.IconLink
import com.application.zomato.tabbed.data.UrlData
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.zdatakit.restaurantModals.EventData

class DrawerState(
        val redData: RedData? = null,
        val loyaltyObject: LoyaltyObject? = null,
        val loyaltyInfo: LinkText? = null,
        private val user: User? = null,
        val eventData: EventData? = null,
        val tabInfo: UrlData?,
        val tabs: List<IconLink>?)
