/*
 * Picks the button out of a cart resource. On success it returns the loaded data's button. It
 * returns null for any other status, or when a success carries no data.
 */
package com.application.zomato.zomatoPay.cartPage.domain

import androidx.arch.core.util.Function
import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.button.ButtonData

object ButtonDataMapper : Function<Resource<CartPageData>, ButtonData?> {
    override fun apply(input: Resource<CartPageData>): ButtonData? {
        return when (input.status) {
            Resource.Status.SUCCESS -> input.data?.button
            else -> null
        }
    }
}
