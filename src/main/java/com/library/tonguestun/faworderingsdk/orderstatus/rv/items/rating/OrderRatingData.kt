/*
 * Holds a rating row's texts, a preset rating and a rated flag that the view model sets.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.rating

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class OrderRatingData(
    val title: String?,
    val subTitle: String?,
    val rating: Int? = 0,
    var rated: Boolean = false
) : UniversalRvData
