/*
 * Exposes one read-only text stream for a location map.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LiveData

interface LocationMapViewModel {
    val text: LiveData<String>
}
