package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.DeliveryFlowType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType

/**
 * Single-serve cart; turns its items into a delivery order for the menu cart.
 */
data class SingleServeCartDataModel(
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("affix") val affix: String? = null,
    @Expose @SerializedName("res_id") val resId: Int? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("items") val menuItems: List<ZMenuItem>? = null,
    @Expose @SerializedName("country_id") val countryId: Int? = null
) {
    /**
     * Each call builds a new Order, so repeated calls never duplicate dishes.
     */
    fun getMenuCartModel(): MenuCartInitModel {
        val order = Order()
        order.dishes?.clear()
        // A null menuItems list yields an order with no dishes rather than failing.
        menuItems?.apply items@{
            order.dishes?.apply {
                addAll(this@items.map {
                    // This sets totalPrice to the unit price on the shared ZMenuItem objects
                    // themselves, changing the caller's list.
                    it.totalPrice = it.price
                    MenuCartHelper.createOrderItem(it)
                })
            }
        }

        // is_prefix is false only when affix equals "suffix" ignoring case, so a null affix gives
        // true, the model's default. A missing resId becomes 0.
        return MenuCartInitModel(
            resId ?: 0,
            OrderType.DELIVERY,
            false,
            order = order,
            postbackParams = postbackParams,
            is_prefix = !"suffix".equals(affix, ignoreCase = true),
            currency = currency,
            countryId = countryId,
            deliveryFlowType = DeliveryFlowType.SINGLE_SERVE
        )

    }
}
