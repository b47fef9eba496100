/*
 * Behaves the same as the accept-all object beside it: apply returns true for any resource, null
 * included, without reading anything.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.arch.core.util.Function
import com.library.zomato.ordering.data.CalculateCart
import com.zomato.commons.network.Resource

internal object CalculateCartAcceptAllResource : Function<Resource<CalculateCart>?, Boolean> {
    override fun apply(resource: Resource<CalculateCart>?): Boolean {
        return true
    }
}
