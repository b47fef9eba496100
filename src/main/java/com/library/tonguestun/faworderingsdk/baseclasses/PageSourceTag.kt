/*
 * Page source tags, each with a snake-case string. CART_SOURCE_TAG maps to quick_order_page, and
 * MENU_CART_SOURCE_TAG maps to menu_page.
 */
package com.library.tonguestun.faworderingsdk.baseclasses

enum class PageSourceTag (val value: String) {
    HOME_SOURCE_TAG("home_page"),
    ORDER_STATUS_PAGE("order_status_page"),
    VERIFY_SOURCE_TAG("user_info_verification"),
    CART_SOURCE_TAG("quick_order_page"),
    MENU_CART_SOURCE_TAG("menu_page"),
    FAW_PROFILE_SOURCE_TAG("faw_profile_page")
}
