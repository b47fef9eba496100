/*
 * Creates and binds the cart row for CartUserInfoData, a type from the menucart models package
 * rather than the rv data package. createViewHolder inflates cart_personal_details into a
 * CartPersonalDetailsViewHolder carrying the renderer's click listener. bindView forwards to
 * bindUserInfo, which calls the base bind and then the holder's bind.
 */
package com.library.zomato.ordering.menucart.rv.cart.renderers

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartPersonalDetailsViewHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class CartUserInfoRenderer(
    private val cartPersonalDetailsClickListener: CartPersonalDetailsViewHolder.CartPersonalDetailsClickListener
) : ViewRenderer2<CartUserInfoData, CartPersonalDetailsViewHolder>(CartUserInfoData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createUserInfoViewHolder(parent)

    fun createUserInfoViewHolder(parent: ViewGroup): CartPersonalDetailsViewHolder {
        // Inflated against the parent for layout params, with attachToRoot false so the
        // RecyclerView attaches it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cart_personal_details, parent, false)
        return CartPersonalDetailsViewHolder(view, cartPersonalDetailsClickListener)
    }

    override fun bindView(data: CartUserInfoData, holder: CartPersonalDetailsViewHolder?) = bindUserInfo(data, holder)

    fun bindUserInfo(data: CartUserInfoData, holder: CartPersonalDetailsViewHolder?) {
        // Runs before the holder step and even when holder is null.
        super.bindView(data, holder)
        holder?.bind(data)
    }

}
