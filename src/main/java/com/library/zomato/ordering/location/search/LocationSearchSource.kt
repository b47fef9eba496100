/*
 * Lists the places a location search can be launched from, and pairs each one with the string kept
 * in its source property.
 */
package com.library.zomato.ordering.location.search

/**
 * For every entry, source is a different string from the enum name, even if only by letter case,
 * as with ZOMALAND and "Zomaland". So name and source can't be used in place of each other.
 */
enum class LocationSearchSource (val source: String) {
    APP_HOME("Home"),
    APP_LAUNCH("App_Launch"),
    EDIT_PROFILE("Consumer_Edit_Profile"),
    ADDRESS_BOOK("Location_Address_Book"),

    /**
     * The cart, checkout and menu sources come in delivery and quick meals variants, and each
     * variant has its own string.
     */
    ORDER_CART("Delivery_Cart"),
    ORDER_CART_CHECKOUT("Delivery_Cart_Checkout"),
    ORDER_MENU("Delivery_Menu"),
    QUICK_MEALS_MENU("Quick_Meals_Menu"),
    QUICK_MEALS_CART("Quick_Meals_Cart"),

    NO_LOCATION("Location_Permission"),

    ORDER_HOME("Delivery_Home"),
    ORDER_SEARCH("Delivery_Search"),

    TAKEAWAY_HOME("Pickup_Home"),
    TAKEAWAY_SEARCH("Pickup_Search"),

    FOR_YOU("Consumer_For_You"),
    NIGHTLIFE("Consumer_Night_Life"),
    COLLECTIONS("Consumer_Collections"),
    CONSUMER_SEARCH("Consumer_Search"),
    CONSUMER_GENERAL_SEARCH("Consumer_General_Search"),
    CONSUMER_SEARCH_RESULT("Consumer_Search_Results"),

    BRAND("Consumer_Brands"),
    CUISINES("Consumer_Cuisines"),
    EDITORIAL_VIDEOS("Consumer_Editorial_Videos"),
    TABLE_FINDER("Book_Table"),

    GOLD("Gold_Home"),
    GOLD_SEARCH("Gold_Search"),
    GOLD_DELIVERY("Gold_Delivery"),
    GOLD_DINEOUT("Gold_Dineout"),

    EVENTS("Consumer_Events"),
    ORDER_PROFILE("Order_Profile"),

    LOCATION_ERROR("Location_Error"),
    FOOD_AT_WORK("Food_At_Work"),
    PAGE_INVALID("Invalid"),

    WATCH("Watch_Videos"),
    ZOMALAND("Zomaland")
}
