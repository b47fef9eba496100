/*
 * Declares the menu-page tracking contract that MenuTracker implements, with one method per
 * interaction. The methods take raw ids, item models and an OrderType, and the implementation
 * picks event names from them. Several MenuTracker methods, such as the box combo and cart item
 * trackers, sit outside this contract, so code holding only a MenuTracking reference cannot reach
 * them.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.rv.data.MenuItemData

/**
 * Has only abstract methods with no default bodies, so every implementer must supply each one.
 */
interface MenuTracking {

    /**
     * The empty companion object gives a MenuTracking.Companion receiver to which extension
     * functions can be attached.
     */
    companion object

    fun trackPromoBarImpression(resId: Int, message: String, type: MessageType, delay: Double)

    fun trackItemImpressions(resId: Int, orderType: OrderType, itemImpressionSet: Set<String>)

    fun trackSuperOfferTapped(resId: Int, orderType: OrderType, offerId: String?, offerType: Int)

    fun trackSuperOfferViewed(resId: Int, orderType: OrderType, offerId: String?, offerType: Int)

    fun trackSearchTapped(resId: Int, orderType: OrderType)

    fun trackMenuViewed(restaurant: Restaurant?, currency: String?, restaurantStatus: String, pageType: Int,
                        defaultFilter: String, version: Int, numExpands: Int, numPhotos: Int, loadTime: Double,
                        orderType: OrderType)

    /**
     * Unlike most methods here, this one takes the restaurant id and count as strings.
     */
    fun trackFabItemClicked(resId: String, count: String, title: String, orderType: OrderType)

    fun trackViewCart(restaurant: Restaurant?, mode: String, cartValue: Double?, currency: String?,
                      orderType: OrderType, listMap: HashMap<String, ArrayList<OrderItem>>?)

    /**
     * addOrRemove is a Boolean here; MenuTracker turns it into numeric action codes.
     */
    fun trackMenuItemToggled(resId: Int, item: MenuItemData, filterName: String?, addOrRemove: Boolean,
                             orderType: OrderType)

    fun trackMenuItemRemoved(resId: Int, item: MenuItemData, filterName: String?, orderType: OrderType)

    fun trackFabTapped(resId: Int, orderType: OrderType, buttonId: Int)

    fun trackCollapsibleButtonTapped(resId: Int, isExpand: Boolean, itemId: String?, parentItemId: String?,
                                     itemRank: Int, iSource: Int, itemPrice: String?, itemRating: String?, type: Int?)

    fun trackReviewTapped(resId: Int, orderType: OrderType, rating: String, votes: String)

    fun trackFilterChecked(resId: Int, orderType: OrderType, currentFilter: String, newFilter: String)

    fun trackItemReadMoreTapped(resId: Int, orderType: OrderType, id: String, category: String, dishRank: Int)

    fun trackItemImageTapped(resId: Int, orderType: OrderType, id: String, category: String, dishRank: Int)

    fun trackHygieneTapped(resId: Int, orderType: OrderType)

    fun trackTamperProofTapped(resId: Int, orderType: OrderType)

    /**
     * Takes every value pre-formatted as a string, including the restaurant id and a Boolean add
     * flag.
     */
    fun trackRailDishToggled(resId: String, itemId: String, parentItemId: String, itemRank: String,
                             itemAddedFrom: String, itemPrice: String, itemRating: String, addOrRemoveInToggled: Boolean)

    fun trackRailItemImpression(resId: String, itemId: String, parentItemId: String, position: String, price: String)

    fun trackHeroRailMoreButtonTapped(resId:Int, pageType:Int, page:Int, itemId:String)

}
