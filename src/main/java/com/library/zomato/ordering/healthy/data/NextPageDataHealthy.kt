/*
 * Gson parses the healthy page data into this class, and getMenuCartModel turns it into the
 * MenuCartInitModel that the cart layer starts from. Each menu item becomes an order dish. The
 * currency, its placement (from isCurrencySuffix) and the postback params are resolved along the
 * way. createData builds a one-item page from a single ZMenuItem.
 */
package com.library.zomato.ordering.healthy.data

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.zomato.commons.network.util.NetworkUtils
import java.io.Serializable
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

data class NextPageDataHealthy(
    @SerializedName("res_data")
    @Expose
    val resCardData: ResCardData? = null,

    @SerializedName("currency")
    @Expose
    val currency: String? = null,

    @SerializedName("affix")
    @Expose
    val affix: String? = null,

    @SerializedName("items")
    @Expose
    val menuItems: List<ZMenuItem>? = null,

    @SerializedName("salt_discount_percentage")
    @Expose
    private val saltDiscountPercentage: Double? = null,

    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null
) : Serializable {

    /**
     * A missing discount reads as 0.0, so callers never handle null.
     */
    fun getSaltDiscountPercentage(): Double = saltDiscountPercentage ?: 0.0

    fun isCurrencySuffix(): Boolean {
        // A non-empty affix decides alone: "Suffix" gives true and "prefix" gives false. Only a
        // null or empty affix falls back to the first item's flag, and then to true when there are
        // no items.
        return affix?.takeIf { !TextUtils.isEmpty(it) }?.equals("suffix", ignoreCase = true)
            ?: menuItems?.get(0)?.isCurrencySuffix ?: true
    }

    fun getMenuCartModel(): MenuCartInitModel {
        val order = Order()
        // Clearing first leaves only the mapped menu items in dishes. If the order has no dishes
        // list, no dishes are added.
        order.dishes?.clear()
        if (menuItems != null) {
            order.dishes?.let { orderDishes ->
                val dishes = menuItems.map { item ->
                    item.totalPrice = item.price
                    // totalPrice is reset to price on the very objects held in menuItems, so this
                    // call changes the page's items too.
                    MenuCartHelper.createOrderItem(item)
                }
                orderDishes.addAll(dishes)
            }
        }
        // A missing restaurant id becomes 0 and a blank currency falls back to the first item's.
        // The suffix flag is passed negated. Postback params, with null read as empty, are
        // URL-decoded as UTF-8 and then parsed into query parameters.
        return MenuCartInitModel(
            resCardData?.id?:0,
            OrderType.DELIVERY,
            false,
            null,
            null,
            null,
            "",
            false,
            false,
            false,
            false,
            false,
            order,
            null,
            null,
            false,
            currency.orEmpty().ifEmpty { menuItems?.get(0)?.currency },
            null,
            !isCurrencySuffix(),
            DeliveryFlowType.DEFAULT,
            null,
            null,
            NetworkUtils.parseQueryString(
                    postbackParams.orEmpty().let { URLDecoder.decode(it, StandardCharsets.UTF_8.name())
            })
        )
    }

    companion object {

        fun createData(menuItem: ZMenuItem?): NextPageDataHealthy? {
            // A null item gives null rather than an empty page.
            menuItem ?: return null
            return NextPageDataHealthy(
                menuItems = arrayListOf(menuItem),
                currency = menuItem.currency,
                affix = menuItem.currencyAffixString
            )
        }
    }
}

/**
 * Id of the page item at position; an empty string when there is no such item.
 */
fun NextPageDataHealthy.getItemId(position: Int): String = menuItems?.getOrNull(position)?.id.orEmpty()
