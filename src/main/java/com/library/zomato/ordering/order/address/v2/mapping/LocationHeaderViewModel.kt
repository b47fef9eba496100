/*
 * Declares the header's search action plus the confirm button's enabled state and its primary and
 * secondary texts.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LiveData

interface LocationHeaderViewModel {
    fun onSearchRequested()
    val isConfirmEnabled: LiveData<Boolean>
    val primaryButtonText: LiveData<String?>
    val secondaryButtonText: LiveData<String?>
}
