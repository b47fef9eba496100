/*
 * One shared disabled-promo listener whose click handler is empty, so taps on a disabled promo do
 * nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PromoCodeDetails
import com.library.zomato.ordering.nitro.cart.recyclerview.viewholders.PromoDisabledViewHolder

object CartPromoDisabledListener : PromoDisabledViewHolder.PromoDisabledListener {
    override fun onDisabledPromoClicked(data: PromoCodeDetails.ApplyPopupObject) {
    }
}
