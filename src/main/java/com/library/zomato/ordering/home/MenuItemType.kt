/*
 * Two menu item kinds, generic and recommended; no other values exist.
 */
package com.library.zomato.ordering.home

enum class MenuItemType {
    MENU_ITEM_GENERIC,
    MENU_ITEM_RECOMMENDED
}
