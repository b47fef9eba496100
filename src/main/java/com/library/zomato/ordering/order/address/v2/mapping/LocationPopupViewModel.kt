/*
 * Declares a location popup's search and current-location actions, title and subtitle, and
 * dismiss-event reset.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LiveData

interface LocationPopupViewModel {
    fun onLocationSearchClicked()
    fun onUseCurrentLocation()
    val title: LiveData<String?>
    val subtitle: LiveData<String?>
    fun clearDismissEvent()
}
