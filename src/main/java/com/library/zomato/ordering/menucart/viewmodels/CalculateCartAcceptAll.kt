/*
 * Always returns true for a calculate-cart resource, null included, without reading its status or
 * data, so nothing it judges is rejected.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.arch.core.util.Function
import com.library.zomato.ordering.data.CalculateCart
import com.zomato.commons.network.Resource

internal object CalculateCartAcceptAll : Function<Resource<CalculateCart>?, Boolean> {
    override fun apply(resource: Resource<CalculateCart>?): Boolean {
        return true
    }
}
