/*
 * Turns restaurant-menu and cart interactions into tracking events, one method per interaction,
 * and keeps no state between calls. Each method fills an EventRequest builder's fixed slots
 * (category, action, label, value, extra and source) and numbered params. Most methods pick an
 * "O2" event name when the order type is DELIVERY and a "PU" name for any other type. Dish add and
 * remove calls for the three item models (MenuItemData, ZMenuItem and OrderItem) map their item
 * into the same strings and all end in trackDishEvent. trackDishEvent logs one or two JumboTracker
 * events and then an AnalyticsEvent through OrderAnalyticsTracker, and trackMenuViewed and
 * trackViewCart likewise follow their own request with an AnalyticsEvent.
 */
package com.library.zomato.ordering.menucart.tracking

import android.text.TextUtils
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.analytics.MenuItemTrackData
import com.library.zomato.ordering.analytics.OrderAnalyticsTracker
import com.library.zomato.ordering.analytics.toTrackData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.models.OrderType.DELIVERY
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.helpers.orEmpty
import org.json.JSONArray

/**
 * Implements MenuTracking. The extra public methods here (offer copy, box combo, cart and order
 * item, ZMenuItem and customization tracking) are not on the interface, so callers can reach them
 * only through MenuTracker itself.
 */
object MenuTracker : MenuTracking {

    /**
     * The category slot carries the restaurant id, and the action slot carries the whole
     * impression set as one JSON array string. For ids {"12", "34"} the action is ["12","34"], in
     * the set's iteration order, and an empty set gives [].
     */
    override fun trackItemImpressions(resId: Int, orderType: OrderType, itemImpressionSet: Set<String>) {
        val eventName = if (orderType == DELIVERY) "O2MenuItemImpression" else "PUMenuItemImpression"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(JSONArray(itemImpressionSet).toString())
        eventBuilder.send()
    }

    /**
     * Calls send on the builder itself rather than passing a built request to
     * JumboTracker.logEventDefault, as the box combo and dish methods below do. The offer type
     * number goes into the label as text.
     */
    override fun trackSuperOfferTapped(resId: Int, orderType: OrderType, offerId: String?, offerType: Int) {
        val eventName = if (orderType == DELIVERY) "O2MenuSuperOfferTapped" else "PUMenuSuperOfferTapped"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(offerId.orEmpty())
                .setLabel(offerType.toString())
        eventBuilder.send()
    }

    /**
     * Unlike most methods here, the event name never depends on order type. The MessageType enum
     * name goes into the label, and the delay goes into the value as a Double string such as
     * "1.5".
     */
    override fun trackPromoBarImpression(resId: Int, message: String, type: MessageType, delay: Double) {
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName("O2MenuPromoBarImpression")
                .setCategory(resId.toString())
                .setAction(message)
                .setLabel(type.name)
                .setValue(delay.toString())
        eventBuilder.send()
    }

    /**
     * Fills the same slots as trackSuperOfferTapped; only the event name differs.
     */
    override fun trackSuperOfferViewed(resId: Int, orderType: OrderType, offerId: String?, offerType: Int) {
        val eventName = if (orderType == DELIVERY) "O2MenuSuperOfferViewed" else "PUMenuSuperOfferViewed"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(offerId.orEmpty())
                .setLabel(offerType.toString())
        eventBuilder.send()
    }

    /**
     * Not declared on MenuTracking, and unlike the tapped and viewed variants it carries no offer
     * type.
     */
    fun trackSuperOfferCopied(resId: Int, orderType: OrderType, offerId: String?) {
        val eventName = if (orderType == DELIVERY) "O2MenuSuperOfferCopied" else "PUMenuSuperOfferCopied"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(offerId.orEmpty())
        eventBuilder.send()
    }

    /**
     * Carries only the restaurant id; no action or label is set.
     */
    override fun trackSearchTapped(resId: Int, orderType: OrderType) {
        val eventName = if (orderType == DELIVERY) "O2MenuSearchTapped" else "PUMenuSearchTapped"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
        eventBuilder.send()
    }

    /**
     * Sends two events: a JumboTracker request, then an AnalyticsEvent routed through
     * OrderAnalyticsTracker with the restaurant attached.
     */
    override fun trackMenuViewed(restaurant: Restaurant?, currency: String?, restaurantStatus: String, pageType: Int,
                                 defaultFilter: String, version: Int, numExpands: Int, numPhotos: Int, loadTime: Double,
                                 orderType: OrderType) {
        val eventName = if (orderType == DELIVERY) "O2MenuViewed" else "PUMenuViewed"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(restaurant?.id.toString())
                .setAction(restaurantStatus)
                .setLabel(pageType.toString())
                .setValue(loadTime.toString())
                .setExtra(defaultFilter)
                .setSource(version.toString())
                .putParam(7, numExpands.toString())
                .putParam(8, numPhotos.toString())
        eventBuilder.send()

        /* Analytics event */
        val zadEvent: AnalyticsEvent
        // The analytics name is always O2MenuViewed, even for pickup orders. Currency goes into
        // the map as is, so a null currency stays null here, whereas trackViewCart substitutes an
        // empty string.
        zadEvent = AnalyticsEvent.builder()
                .setEventName("O2MenuViewed")
                .setEventData(hashMapOf(
                        "af_currency" to currency,
                        "currency" to currency
                ))
                .setFirebaseEnabled(true)
                .setAppsflyerEnabled(true)
                .build()

        OrderAnalyticsTracker.trackEventWithDetails(zadEvent, restaurant)

    }

    /**
     * The restaurant id and count arrive already as strings and are passed through unchanged.
     */
    override fun trackFabItemClicked(resId: String, count: String, title: String, orderType: OrderType) {
        val eventName = if (orderType == DELIVERY) "O2MenuFabItemClicked" else "PUMenuFabItemClicked"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId)
                .setAction(count)
                .setLabel(title)
        eventBuilder.send()
    }

    /**
     * Like trackMenuViewed, logs a request and then an AnalyticsEvent, and reuses the eventName
     * variable for the second event.
     */
    override fun trackViewCart(restaurant: Restaurant?, mode: String, cartValue: Double?, currency: String?,
                               orderType: OrderType, listMap: HashMap<String, ArrayList<OrderItem>>?) {
        var eventName = if (orderType == DELIVERY) "O2MenuViewCart" else "PUMenuViewCart"
        val eventBuilder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(restaurant?.id.toString())
                .setAction(mode)
                .setLabel(cartValue.toString())
        eventBuilder.send()

        /* Analytics event */
        val zadEvent: AnalyticsEvent
        eventName = "O2CartBuild"
        zadEvent = AnalyticsEvent.builder()
                .setEventName(eventName)
                .setEventData(hashMapOf(
                        "OrderMode" to mode,
                        "af_currency" to (currency ?: ""),
                        "af_revenue" to (cartValue ?: 0.0),
                        "value" to (cartValue ?: 0.0),
                        "currency" to (currency ?: "")
                ))
                .setFirebaseEnabled(true)
                .setAppsflyerEnabled(true)
                .build()

        // Joins every cart list into one list, then maps each OrderItem to its track data. A map
        // {"a": [x, y], "b": [z]} gives three entries x, y, z in the map's value order, and a null
        // listMap passes null instead of a list.
        OrderAnalyticsTracker.trackEventWithDetails(zadEvent, restaurant, listMap?.values?.flatten()?.map {
            it.toTrackData()
        })
    }

    /**
     * Uses removal code 2 in trackDishEvent. It is the only MenuItemData path that forwards the
     * item's box combo flag, with null treated as false.
     */
    override fun trackMenuItemRemoved(resId: Int, item: MenuItemData, filterName: String?, orderType: OrderType) {
        val itemId = item.id
        var itemData: MenuItemTrackData? = item.toTrackData()
        val itemAddedFrom = filterName.orEmpty()
        val itemPrice = item.price.toString()
        val itemRating = item.rating.toString()
        val categoryId = item.category
        val itemRank: String? = item.rank.toString()
        val itemViewFrom = "menu"
        val trackingDishType: String? = item.trackingDishType
        val isBoxCombo = item.isBoxCombo ?: false

        trackDishEvent(
            2, resId, itemId, itemData, itemAddedFrom, itemViewFrom, itemPrice, itemRating,
            categoryId, itemRank, orderType, trackingDishType, false, isBoxCombo
        )
    }

    /**
     * Maps addOrRemove true to code 3 and false to code 1. Both count as an add in trackDishEvent,
     * but code 3 also logs the first-dish event before the regular one. The box combo flag is
     * always false here, and the rail position falls back to -1 when the item has none.
     */
    override fun trackMenuItemToggled(resId: Int, item: MenuItemData, filterName: String?, addOrRemove: Boolean, orderType: OrderType) {
        val addOrRemoveInToggled = if (addOrRemove) 3 else 1
        val itemId = item.id
        var itemData: MenuItemTrackData? = item.toTrackData()
        val itemAddedFrom = filterName.orEmpty()
        val itemPrice = item.price.toString()
        val itemRating = item.rating.toString()
        val categoryId = item.category
        val itemRank: String? = item.rank.toString()
        val itemViewFrom = "menu"
        val trackingDishType: String? = item.trackingDishType
        val positionInRail = item.positionInRail ?: -1

        trackDishEvent(
            addOrRemoveInToggled, resId, itemId, itemData, itemAddedFrom, itemViewFrom, itemPrice, itemRating,
            categoryId, itemRank, orderType, trackingDishType, false, false, positionInRail
        )
    }

    /**
     * Logs directly through JumboTracker with a built request. Any addOrRemoveInToggled value
     * other than 1 names the event as a removal, so both 2 and 3 give O2BoxComboDishRemoved.
     */
    fun trackBoxComboDishToggled(
        resId: Int,
        parentItemId: String,
        item: ZMenuItem,
        pos: Int,
        addOrRemoveInToggled: Int
    ) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setCategory(resId.toString())
                .setAction(parentItemId)
                .setLabel(item.id)
                .setValue(pos.toString())
                .setExtra(item.minPrice.toString())
                .setSource(item.getzMenuDishRating()?.value?.toString())
                .setEventName(if (addOrRemoveInToggled == 1) "O2BoxComboDishAdded" else "O2BoxComboDishRemoved")
                .build()
        )
    }

    /**
     * isBoxCombo only chooses between the box combo and the plain repeat event names. Type 1 is
     * reported as "add" and every other type as "remove", and itemsList goes into the label as one
     * JSON array string.
     */
    fun trackBoxComboRepeatTapped(
        isBoxCombo: Boolean,
        resId: Int,
        parentItemId: String,
        itemsList: List<String>,
        itemPositionInCombo: Int,
        itemPrice: Double,
        type: Int
    ) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setCategory(resId.toString())
                .setAction(parentItemId)
                .setLabel(JSONArray(itemsList).toString())
                .setValue(itemPositionInCombo.toString())
                .setExtra(itemPrice.toString())
                .setSource(if (type == 1) "add" else "remove")
                .setEventName(
                    if (isBoxCombo) "O2BoxComboRepeatButtonTapped"
                    else "O2RepeatButtonTapped"
                )
                .build()
        )
    }

    /**
     * Sends the selected item ids as a JSON array label and the cart value as a Double string.
     */
    fun trackBoxComboAllItemsSelected(
        resId: Int,
        parentItemId: String,
        itemsList: List<String>,
        cartValue: Double
    ) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setCategory(resId.toString())
                .setAction(parentItemId)
                .setLabel(JSONArray(itemsList).toString())
                .setValue(cartValue.toString())
                .setEventName("O2BoxComboAllItemsSelected")
                .build()
        )
    }

    /**
     * The caller supplies the event name, so this method only fills slots. The rating goes into
     * param 7, and the order tag and select mode go into params 8 and 9.
     */
    fun trackCartItemEvent(resId: Int, item: OrderItem, filterName: String?, type: Int, ename: String, addOrRemoveInToggled: Int) {
        val builder = EventRequest.builder()
            .setCategory(resId.toString())
            .setAction(item.item_id)
            .setLabel(item.categoryName)
            .setValue(item.dishCategoryRank.toString())
            .setExtra(filterName.orEmpty())
            .setSource(item.total_cost.toString())
            .putParam(7, item.rating.toString())

        // TextUtils.isEmpty is true for both a null and an empty comboType, so only a non-empty
        // combo type is tagged as combo.
        val itemOrderTag = if (TextUtils.isEmpty(item.comboType)) {
            "normal_item"
        } else {
            "combo"
        }

        // Types 4 and 5 map to fixed labels. Any other type falls back to the numeric code, so
        // type 2 with code 3 gives "3".
        val itemSelectMode =
            if (type == 4) "ADD_NEW" else if (type == 5) "REPEAT_LAST" else addOrRemoveInToggled.toString()
        builder.putParam(8, itemOrderTag)
        builder.putParam(9, itemSelectMode)

        builder.setEventName(ename)
        val event = builder.build()
        JumboTracker.logEventDefault(event)
    }

    /**
     * The cart and order variants differ only in the view-from string, "cart" or "menu", that they
     * pass to trackOrderItemEvent.
     */
    fun trackCartItemToggled(resId: Int, item: OrderItem, filterName: String?, addOrRemove: Boolean, orderType: OrderType) {
        val addOrRemoveInToggled = if (addOrRemove) 3 else 1
        trackOrderItemEvent(addOrRemoveInToggled, resId, item, filterName, "cart", orderType)
    }

    /**
     * Removal always uses code 2.
     */
    fun trackCartItemRemoved(resId: Int, item: OrderItem, filterName: String?, orderType: OrderType) {
        trackOrderItemEvent(2, resId, item, filterName, "cart", orderType)
    }

    /**
     * Same as trackCartItemToggled, but the item is reported as viewed from the menu.
     */
    fun trackOrderItemToggled(resId: Int, item: OrderItem, filterName: String?, addOrRemove: Boolean, orderType: OrderType) {
        val addOrRemoveInToggled = if (addOrRemove) 3 else 1
        trackOrderItemEvent(addOrRemoveInToggled, resId, item, filterName, "menu", orderType)
    }

    /**
     * ZMenuItem counterpart of trackMenuItemToggled. Price comes from getTotalPrice, category from
     * categoryName and rank from dishCategoryRank, and MenuCartHelper2.isBoxComboItem decides the
     * box combo flag instead of a field on the item.
     */
    fun trackZMenuItemToggled(resId: Int, item: ZMenuItem, filterName: String?, addOrRemove: Boolean, orderType: OrderType) {
        val addOrRemoveInToggled = if (addOrRemove) 3 else 1
        val itemId = item.id
        var itemData: MenuItemTrackData? = item.toTrackData()
        val itemAddedFrom = filterName.orEmpty()
        val itemPrice = item.getTotalPrice().toString()
        // With no dish rating, the safe call gives null and toString turns it into the text
        // "null".
        val itemRating = item.getzMenuDishRating()?.value.toString()
        val categoryId = item.categoryName
        val itemRank: String? = item.dishCategoryRank.toString()
        val itemViewFrom = "menu"
        val trackingDishType: String? = item.trackingDishType

        trackDishEvent(
            addOrRemoveInToggled, resId, itemId, itemData, itemAddedFrom, itemViewFrom, itemPrice, itemRating,
            categoryId, itemRank, orderType, trackingDishType, false, MenuCartHelper2.isBoxComboItem(item)
        )
    }

    fun trackOrderItemRemoved(resId: Int, item: OrderItem, filterName: String?, orderType: OrderType) {
        trackOrderItemEvent(2, resId, item, filterName, "menu", orderType)
    }

    /**
     * Shared by the four OrderItem methods. It is the only path that forwards
     * isSuperAddonAddedFromCart into param 10, and it never marks the item as a box combo.
     */
    private fun trackOrderItemEvent(addOrRemoveInToggled: Int, resId: Int, item: OrderItem, filterName: String?, itemViewFrom: String, orderType: OrderType) {
        val itemId = item.item_id
        val itemData = item.toTrackData()
        val itemAddedFrom = filterName.orEmpty()
        val itemPrice = item.total_cost.toString()
        val itemRating = item.rating.toString()
        val categoryId = item.categoryName
        val itemRank: String? = item.dishCategoryRank.toString()
        val trackingDishType = item.trackingDishType
        trackDishEvent(
            addOrRemoveInToggled, resId, itemId, itemData, itemAddedFrom, itemViewFrom, itemPrice, itemRating,
            categoryId, itemRank, orderType, trackingDishType, item.isSuperAddonAddedFromCart, false
        )
    }

    /**
     * The box combo check runs first, so a box combo item reports O2BoxComboPageLoaded for any
     * order type; other items get the O2 or PU customization name.
     */
    fun trackCustomizationLoaded(resId: Int, item: ZMenuItem, filterName: String?, orderType: OrderType) {
        val eventName: String = if (MenuCartHelper2.isBoxComboItem(item)) {
            "O2BoxComboPageLoaded"
        } else if (orderType == DELIVERY) {
            "O2MenuCustomizationLoaded"
        } else {
            "PUMenuCustomizationLoaded"
        }
        val eventBuilder = EventRequest.builder()
            .setEventName(eventName)
            .setCategory(resId.toString())
            .setAction(item.id)
            .setLabel(item.categoryName)
            .setValue(item.dishCategoryRank.toString())
            .setExtra(filterName.orEmpty())
            .setSource("menu")
            .putParam(8, item.getzMenuDishRating()?.value.toString())
        eventBuilder.send()
    }

    override fun trackItemImageTapped(resId: Int, orderType: OrderType, id: String, category: String, dishRank: Int) {
        val eventName = if (orderType == DELIVERY) "O2MenuItemImageTapped" else "PUMenuItemImageTapped"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(id)
                .setLabel(category)
                .setValue(dishRank.toString())
        eventBuilder.send()
    }

    override fun trackFabTapped(resId: Int, orderType: OrderType, buttonId: Int) {
        val eventName = if (orderType == DELIVERY) "O2MenuFabTapped" else "PUMenuFabTapped"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(buttonId.toString())
        eventBuilder.send()
    }

    override fun trackFilterChecked(resId: Int, orderType: OrderType, currentFilter: String, newFilter: String) {
        val eventName = if (orderType == DELIVERY) "O2MenuFilterChecked" else "PUMenuFilterChecked"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(currentFilter)
                .setLabel(newFilter)
        eventBuilder.send()
    }

    /**
     * Fills the same slots as trackItemImageTapped; only the event names differ.
     */
    override fun trackItemReadMoreTapped(resId: Int, orderType: OrderType, id: String, category: String, dishRank: Int) {
        val eventName = if (orderType == DELIVERY) "O2MenuItemReadMoreTapped" else "PUMenuItemReadMoreTapped"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(id)
                .setLabel(category)
                .setValue(dishRank.toString())
        eventBuilder.send()
    }

    /**
     * Has no order-type switch. The pageType and page numbers go into the action and label as
     * text.
     */
    override fun trackHeroRailMoreButtonTapped(resId: Int, pageType: Int, page: Int, itemId: String) {
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName("O2HeroRailMoreButtonTapped")
                .setCategory(resId.toString())
                .setAction(pageType.toString())
                .setLabel(page.toString())
                .setValue(itemId.toString())
        eventBuilder.send()
    }

    /**
     * Rating and votes arrive as strings and are passed through unchanged.
     */
    override fun trackReviewTapped(resId: Int, orderType: OrderType, rating: String, votes: String) {
        val eventName = if (orderType == DELIVERY) "O2MenuReviewTapped" else "PUMenuReviewTapped"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
                .setAction(rating)
                .setLabel(votes)
        eventBuilder.send()
    }

    /**
     * Sends only the order-type event name and the restaurant id.
     */
    override fun trackHygieneTapped(resId: Int, orderType: OrderType) {
        val eventName = if (orderType == DELIVERY) "O2MenuHygieneTapped" else "PUMenuHygieneTapped"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
        eventBuilder.send()
    }

    override fun trackTamperProofTapped(resId: Int, orderType: OrderType) {
        val eventName = if (orderType == DELIVERY) "O2MenuTamperProofTapped" else "PUMenuTamperProofTapped"
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
                .setEventName(eventName)
                .setCategory(resId.toString())
        eventBuilder.send()
    }

    /**
     * Boolean true gives O2MenuRailDishAdded and false gives O2MenuRailDishRemoved. All values
     * arrive pre-formatted as strings and do not pass through trackDishEvent, so no analytics
     * event or first-dish event follows.
     */
    override fun trackRailDishToggled(
        resId: String,
        itemId: String,
        parentItemId: String,
        itemRank: String,
        itemAddedFrom: String,
        itemPrice: String,
        itemRating: String,
        addOrRemoveInToggled: Boolean
    ) {
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
            .setEventName(if (addOrRemoveInToggled) "O2MenuRailDishAdded" else "O2MenuRailDishRemoved")
            .setCategory(resId)
            .setAction(itemId)
            .setLabel(parentItemId)
            .setValue(itemRank)
            .setExtra(itemAddedFrom)
            .setSource(itemPrice)
            .putParam(7, itemRating)
        eventBuilder.send()
    }

    /**
     * Position and price arrive as strings and fill the value and extra slots.
     */
    override fun trackRailItemImpression(
        resId: String,
        itemId: String,
        parentItemId: String,
        position: String,
        price: String
    ) {
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
            .setEventName("O2MenuRailItemImpression")
            .setCategory(resId)
            .setAction(itemId)
            .setLabel(parentItemId)
            .setValue(position)
            .setExtra(price)
        eventBuilder.send()
    }

    /**
     * The expand state becomes the text "expand" or "collapse", and the remaining values fill the
     * named slots and params 7 to 9.
     */
    override fun trackCollapsibleButtonTapped(
        resId: Int, isExpand: Boolean, itemId: String?, parentItemId: String?, itemRank: Int, iSource: Int, itemPrice: String?,
        itemRating: String?, type: Int?
    ) {
        val builder = EventRequest.builder()
            .setEventName("O2MenuCollapsibleButtonTapped")
            .setCategory(resId.toString())
            .setAction(if (isExpand) "expand" else "collapse")
            .setLabel(itemId.orEmpty())
            .setValue(parentItemId.orEmpty())
            .setExtra(itemRank.toString())
            .setSource(iSource.toString())
            .putParam(7, itemPrice.orEmpty())
            .putParam(8, itemRating.orEmpty())

        // A null type is reported as an empty param 9 rather than as the text "null".
        val typeText = if (type == null) "" else type.toString()
        builder.putParam(9, typeText)

        builder.send()
    }

    /**
     * Central dish add and remove logger. Codes 1 and 3 mean an add and code 2 a removal, and the
     * code also selects the analytics event.
     */
    private fun trackDishEvent(
        addOrRemoveInToggled: Int, resId: Int, itemId: String, itemData: MenuItemTrackData?, itemAddedFrom: String, itemViewFrom: String,
        itemPrice: String, itemRating: String, categoryId: String?, itemRank: String?, orderType: OrderType, trackingDishType: String?,
        addedFromSuperAddon: Boolean, isBoxCombo: Boolean, pos: Int = -1
    ) {

        // Stays empty when addOrRemoveInToggled is not 1, 2 or 3; the Jumbo event is then logged
        // with this empty name, and no analytics event is sent.
        var eventName = ""
        when(addOrRemoveInToggled) {
            1 -> eventName = if (orderType == DELIVERY) "O2DishAdded" else "PUDishAdded"
            2 -> eventName = if (orderType == DELIVERY) "O2DishRemoved" else "PUDishRemoved"
            3 -> eventName = if (orderType == DELIVERY) "O2DishAdded" else "PUDishAdded"
        }
        // The builder is filled once and reused for up to two events, so both events share every
        // slot and param.
        val eventBuilder: EventRequest.Builder = EventRequest.builder()
            .setCategory(resId.toString())
            .setAction(itemId)
            .setLabel(categoryId)
            .setValue(itemRank)
            .setExtra(itemAddedFrom.orEmpty())
            .setSource(itemViewFrom)
            .putParam(7, itemPrice)
            .putParam(8, itemRating)
            .putParam(9, trackingDishType)
            .putParam(10, addedFromSuperAddon.toString())
            .putParam(11, if (isBoxCombo) "boxcomboitemadded" else "")
            .putParam(12, pos.toString())
        // For code 3 the first-dish event is built and logged first. The later setEventName then
        // replaces its name, so the same builder produces the regular add event with identical
        // params.
        if (addOrRemoveInToggled == 3) {
            val firstDishEvent = if (orderType == DELIVERY) "O2FirstDishAdded" else "PUFirstDishAdded"
            JumboTracker.logEventDefault(eventBuilder.setEventName(firstDishEvent)
                    .build())
        }
        eventBuilder.setEventName(eventName)
        val event = eventBuilder.build()
        JumboTracker.logEventDefault(event)

        /* Analytics event */
        val zadEventName: String? = when(addOrRemoveInToggled) {
            1 -> "O2AddedToCart"
            2 -> "O2RemovedFromCart"
            3 -> "O2AddedToCart"
            else -> null
        }

        if(zadEventName!=null) {
            val zadEvent: AnalyticsEvent = AnalyticsEvent.builder()
                .setEventName(zadEventName)
                .setFirebaseEnabled(true)
                .setAppsflyerEnabled(true)
                .build()
            // No restaurant is passed. listOfNotNull turns a null itemData into an empty list, and
            // resId is passed as the trailing argument.
            OrderAnalyticsTracker.trackEventWithDetails(zadEvent, null, listOfNotNull(itemData),resId)
        }
    }
}
