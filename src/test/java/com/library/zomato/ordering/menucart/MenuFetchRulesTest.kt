package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.models.MenuRequest
import com.library.zomato.ordering.menucart.models.OrderInfo
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.network.MenuDataFetcherImpl
import com.library.zomato.ordering.menucart.network.MenuFetchCallback
import com.zomato.commons.network.retrofit.ApiCallback
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Response
import start.StandIn
import start.StartedApp

/**
 * The menu's fetch as the menu repository makes it: the restaurant's menu asked of the server for
 * the order type, its categories and items unwrapped from the server's containers; an order
 * waiting to be restored is handed back as the cart once, ahead of any saved cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class MenuFetchRulesTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun menuIsAskedForTheRestaurantAndAPendingOrderIsTheCartOnce() {
        val pending = Order()
        val request = MenuRequest(1001, OrderType.DELIVERY, pendingOrder = pending)
        // These stay null unless onMenuFetched runs, so the `!!` reads below fail loudly if the
        // callback never fired.
        var menu: ZMenuInfo? = null
        var cart: OrderInfo? = null
        MenuDataFetcherImpl(MainScope()).fetchMenu(request, emptyMap(), null, object : MenuFetchCallback {
            override fun onMenuFetched(menuInfo: ZMenuInfo, orderInfo: OrderInfo?) {
                menu = menuInfo; cart = orderInfo
            }
            // Rethrows instead of recording the error, so a failed fetch cannot pass as an empty
            // menu.
            override fun onMenuError(error: Throwable) = throw error
        }, object : ApiCallback<RecommendedItemsResponse>() {
            override fun onResponseImpl(call: Call<RecommendedItemsResponse>?, response: Response<RecommendedItemsResponse>?) {}
            override fun onFailureImpl(call: Call<RecommendedItemsResponse>?, t: Throwable?) {}
        })
        StandIn.settle()
        // `first` throws if no request has this path, which makes a missing menu call fail the
        // test on this line.
        val asked = StartedApp.server.received().first { it.path == "/order/menu.json/1001" }
        assertTrue(asked.query, asked.query.contains("mode=delivery") && asked.query.contains("is_takeaway=0"))
        val category = menu!!.menus.single().categories.single()
        assertEquals("Starters", category.name)
        assertEquals(listOf("Paneer Tikka", "Veg Spring Roll"), category.items.map { it.name })
        // assertSame compares identity, so this checks that the same Order object came back as the
        // cart, not a copy.
        assertSame(pending, cart!!.order)
        // The request's pendingOrder is cleared after the fetch, which is what keeps the order
        // from being restored a second time.
        assertNull(request.pendingOrder)
    }
}
