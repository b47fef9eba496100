package com.library.zomato.ordering.order.ordersummary

import com.library.zomato.ordering.data.TabResponse
import com.library.zomato.ordering.order.OrderItemFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartedApp
import com.library.zomato.ordering.actions.ResponseParser as OrderParser
import com.zomato.commons.network.ResponseParser as ApiParser

/**
 * The rule the order summary's list rests on: of a tab's items, only those the server marks
 * visible (is_hidden 0) are listed, an item without a type is dropped, and the rest keep their order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class OrderSummaryRulesTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    @Test
    fun onlyVisibleTypedItemsAreListedInOrder() {
        // "Staff meal" has no is_hidden and is dropped, so a missing flag is not read as visible.
        // "Untyped" has an empty type and is dropped too.
        val tab = ApiParser.getGson3().fromJson("""{"response": {"order": {"items": [
            {"item": {"is_hidden": 0, "type": "dish", "item_name": "Paneer Tikka"}},
            {"item": {"type": "dish", "item_name": "Staff meal"}},
            {"item": {"is_hidden": 1, "type": "packaging", "item_name": "Packaging"}},
            {"item": {"is_hidden": 0, "type": "", "item_name": "Untyped"}},
            {"item": {"is_hidden": 0, "type": "total_user", "item_name": "Grand total"}}
        ]}}}""", TabResponse::class.java).ztab
        // The parsed tab goes through populateTab before the filter sees it.
        OrderParser.populateTab(tab)
        // Of five items only the first and last survive, in their original order.
        assertEquals(listOf("Paneer Tikka", "Grand total"), OrderItemFilter.filterVisible(tab.order.allOrderItem).map { it.item_name })
    }
}
