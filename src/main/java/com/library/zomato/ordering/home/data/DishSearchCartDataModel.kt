/*
 * Holds one dish search result, with its fields mapped from JSON keys by Gson annotations.
 * getMenuCartBundle turns it into a Bundle with a fresh Order containing that dish, the restaurant
 * id, a deeplink intent, bottom-sheet mode and the search's deeplink and postback parameters. The
 * method can assign item, so later calls reuse the ZMenuItem it created.
 */
package com.library.zomato.ordering.home.data

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.deeplink.DeeplinkRegistry
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.utils.OrderUtils
import java.io.Serializable

/**
 * Dish picked from search; builds the extras for opening its restaurant's
 * menu cart with the dish already in the order.
 */
data class DishSearchCartDataModel(
    @Expose @SerializedName("res_id") val resId: Int? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("deeplink_params") val deeplinkParams: String? = null,
    @Expose @SerializedName("item_id") val itemId: String?,
    @Expose @SerializedName("is_customizable") val isCustomizable: Boolean,
    @Expose @SerializedName("name") val name: String? = null,
    @Expose @SerializedName("desc") val desc: String? = null,
    @Expose var item: ZMenuItem?) : Serializable {
    fun getMenuCartBundle(context: Context): Bundle? {
        // With no item in the response, a bare ZMenuItem holding only itemId is created and kept
        // in item.
        if (item == null) {
            item = ZMenuItem()
            item!!.id = itemId
        }

        val order = Order()
        // Clearing first leaves this dish as the order's only entry.
        order.dishes?.clear()
        order.dishes.add(MenuCartHelper.createOrderItem(item!!))

        val extras = Bundle()
        // A null resId becomes 0, here and in the intent below.
        extras.putInt("res_id", resId ?: 0)
        extras.putSerializable("availableOrder", order)
        extras.putString(
            "key_interaction_source",
            "key_interaction_source_search"
        )
        extras.putString("scroll_and_animate_item_id", itemId)
        // With no registered handler, the intent is null and the Bundle stores null under
        // EXTRA_INTENT.
        val intent = DeeplinkRegistry.handler?.buildIntent(context, resId ?: 0)
        extras.putParcelable(Intent.EXTRA_INTENT, intent)
        extras.putBoolean("IS_BOTTOM_SHEET_MODE", true)
        // Deeplink params go under the key held in OrderUtils.queryParams.
        extras.putString(OrderUtils.queryParams, deeplinkParams)
        extras.putString("postback_params", postbackParams)
        return extras
    }
}
