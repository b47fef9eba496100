/*
 * A tag row that also carries its own text input.
 */
package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.LiveData

class AddressTagWithText(
    addressTag: AddressTag,
    selectedAddressTag: LiveData<AddressTag>,
    enabled: LiveData<Boolean>,
    val addressField: AddressField
) :
    AddressTagWithSelection(addressTag, selectedAddressTag, enabled, 5) {
    /**
     * Starts false, so the input stays hidden until this is set.
     */
    var showEditText = false
}
