/*
 * Defines the row contract for the SDK's recycler lists and a table of integer view-type ids. Each
 * row model implements the interface, which joins the shared RvItem and UniversalRvData types. It
 * returns one of these constants from getType; for example, FWZListItemData returns
 * TYPE_ZLIST_ITEM. An adapter can then tell row kinds apart by that number.
 */
package com.library.tonguestun.faworderingsdk.recyclerview

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface RecyclerViewItemTypes : RvItem, UniversalRvData {

    companion object {

        /**
         * All 38 values in this object are distinct. A new type needs a value not already used
         * here, or two row kinds would report the same type and could not be told apart.
         */
        const val TYPE_SIMPLE_TEXT = 0xAAAC
        const val TYPE_TEXT_WITH_ARROW = 0xAAAB
        const val TYPE_HORIZONTAL_TILES = 0xAABF
        const val TYPE_MENU_HEADER = 0xAABC
        const val TYPE_MENU_ITEM = 0xAABA
        const val TYPE_SEPARATOR = 0xAABB

        //cart events
        const val TYPE_CART_TOTAL = 0xAABE

        const val TYPE_ORDER_HOME_RES_TILE = 0xAAAA
        const val TYPE_PAGE_HEADER = 0xAAAD
        const val TYPE_SEARCH_EDIT_TEXT = 0xAAAF
        const val TYPE_SECTION_HEADER = 0xAAAE

        //Payment Items
        const val TYPE_PAYMENT_ITEM = 0xAACB
        const val TYPE_TILES_ITEM = 0xAACA
        const val TYPE_TWO_TEXT = 0xAACD
        const val TYPE_TEXT_WITH_IMAGE = 0xAACE
        const val TYPE_ORDER_TOKEN = 0xAACC
        const val TYPE_ORDER_ACTION = 0xAACF
        const val TYPE_RESTAURANT_SNIPPET = 0xAABD


        //Order Details
        const val TYPE_TRANSACTION_ITEM = 0xAAEA
        const val TYPE_OVERLAY = 0xAAEB
        const val TYPE_ORDER_STATUS_ITEM = 0xAADA
        const val TYPE_ORDER_ITEM_DETAIL = 0xAADB
        const val TYPE_ORDER_RATING_ITEM = 0xAADC
        const val TYPE_ZLIST_ITEM = 0xAADF
        const val TYPE_ORDER_STATUS_WITH_REPEAT_ORDER = 0xAADD
        const val TYPE_ORDER_TOTAL_WITH_PAYMENT_METHOD = 0xAADE

        const val TYPE_TOGGLE_TAG = 0xAAEE
        const val TYPE_SINGLE_TILE = 0xAAED
        const val TYPE_ZSWITCH = 0xAAEC
        const val TYPE_PROMO_ITEM = 0xAAFC
        const val TYPE_PROMO_CARD = 0xAAFD
        const val TYPE_LINK_TEXT = 0xAAFE

        const val TYPE_TWO_TEXT_WITH_LINK = 0xAAFF

        const val TYPE_THANK_YOU = 0xAAFA
        const val TYPE_Z_UK_BUTTON = 0xAAFB

        const val TYPE_APP_RATING = 0xAAEF

        const val TYPE_FAW_SPECIAL_INSTRUCTION = 0xABAD

        const val TYPE_VIEW = 0xABAE

    }
}
