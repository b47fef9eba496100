/*
 * Describes the tag picker section of the address form: the tag choices, LiveData for the selected
 * tag, enabled state, invalid signal and header visibility, and a mutable tag text.
 */
package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.R
import com.library.zomato.ordering.order.address.v2.rv.LocationData
import com.zomato.commons.helpers.ResourceUtils

class AddressTagField(
    val list: List<AddressTag>,
    val selectedAddressTag: LiveData<AddressTag>,
    val tagsEnabled: LiveData<Boolean>,
    val tagsInvalid: LiveData<Void>,
    var tagText: String,
    val hideHeader: LiveData<Boolean>,
    val title: String = ResourceUtils.getString(R.string.ordersdk_save_tag_for_later_fixed),
    val isOptional: Boolean = true,
    val identifier: String = ""
) : LocationData(3)
