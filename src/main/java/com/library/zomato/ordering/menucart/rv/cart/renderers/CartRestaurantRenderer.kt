/*
 * Creates and binds the cart row for CartRestaurantData, inflating cart_restaurant_item into a
 * CartRestaurantViewHolder. The renderer holds no listener, and the holder is built from the view
 * alone. bindView forwards to bindRestaurant, which calls the base bind before the holder's bind.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.cart.CartRestaurantData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRestaurantViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartRestaurantRenderer: ViewRenderer2<CartRestaurantData, CartRestaurantViewHolder>(CartRestaurantData::class.java) {
    override fun createViewHolder(parent: ViewGroup) = createRestaurantViewHolder(parent)

    fun createRestaurantViewHolder(parent: ViewGroup): CartRestaurantViewHolder {
        // attachToRoot false lets the RecyclerView attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_restaurant_item, parent, false)
        return CartRestaurantViewHolder(view)
    }

    override fun bindView(
        data: CartRestaurantData,
        holder: CartRestaurantViewHolder?
    ) = bindRestaurant(data, holder)

    fun bindRestaurant(data: CartRestaurantData, holder: CartRestaurantViewHolder?) {
        super.bindView(data, holder)
        // Skipped when holder is null; the base bind above has already run.
        holder?.bind(data)
    }
}
