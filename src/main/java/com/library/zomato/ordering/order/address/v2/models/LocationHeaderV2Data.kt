/*
 * Plain header, title and subtitle strings shown as one universal list item.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class LocationHeaderV2Data(
    var header: String? = null,
    var title: String? = null,
    var subtitle: String? = null
) : UniversalRvData
