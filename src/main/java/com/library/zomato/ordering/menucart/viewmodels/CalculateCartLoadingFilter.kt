/*
 * Returns true only for a non-null LOADING resource that already holds data; a first LOADING with
 * null data, SUCCESS or ERROR gives false.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.arch.core.util.Function
import com.library.zomato.ordering.data.CalculateCart
import com.zomato.commons.network.Resource

internal object CalculateCartLoadingFilter : Function<Resource<CalculateCart>?, Boolean> {
    override fun apply(resource: Resource<CalculateCart>?): Boolean {
        return resource != null && resource.status == Resource.Status.LOADING && resource.data != null
    }
}
