package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartedApp

/** The cart's changes: adding a dish again adds to its line, removing takes one unit, an empty line goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class CartRulesTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Only id, name and unit cost are set; every other field keeps its default.
     */
    private fun dish(id: String, price: Double) = OrderItem().apply { item_id = id; setItem_name("Dish $id"); setUnit_cost(price) }

    @Test
    fun addingAndRemovingDishesChangesLinesAndCounts() {
        val cart = CartRepositoryImpl(MenuCartInitModel(1001, OrderType.DELIVERY))
        // as the cart's rows do, the line's own dish is added and removed again
        val tikka = dish("11", 180.0)
        val naan = dish("12", 120.0)
        cart.addOrderItem(tikka)
        cart.addOrderItem(tikka)
        cart.addOrderItem(naan, 3)
        // the same dish again joins its line; the count is of units
        assertEquals(1, cart.cartMap["11"]!!.size)
        assertEquals(2, cart.cartMap["11"]!![0].quantity)
        // 2 units × 180 = 360.
        assertEquals(360.0, cart.cartMap["11"]!![0].total_cost, 0.0)
        // 2 tikka + 3 naan = 5 units across both lines.
        assertEquals(5, cart.itemCount)
        // a removal takes one unit, whatever the line holds
        cart.removeOrderItem(naan)
        // 3 − 1 = 2 units left, and 2 × 120 = 240.
        assertEquals(2, cart.cartMap["12"]!![0].quantity)
        assertEquals(240.0, cart.cartMap["12"]!![0].total_cost, 0.0)
        // the last unit takes the line out
        cart.removeOrderItem(tikka)
        cart.removeOrderItem(tikka)
        assertFalse(cart.cartMap.containsKey("11"))
        // Only the 2 naan remain.
        assertEquals(2, cart.itemCount)
    }

    @Test
    fun aDishShownAtCheckoutKeepsItsEmptyLine() {
        val cart = CartRepositoryImpl(MenuCartInitModel(1001, OrderType.DELIVERY))
        val cutlery = dish("90", 0.0).apply { always_show_on_checkout = true }
        cart.addOrderItem(cutlery)
        cart.removeOrderItem(cutlery)
        // always_show_on_checkout keeps the line at quantity 0 instead of removing it, and the
        // line adds nothing to itemCount.
        assertTrue(cart.cartMap.containsKey("90"))
        assertEquals(0, cart.cartMap["90"]!![0].quantity)
        assertEquals(0, cart.itemCount)
    }
}
