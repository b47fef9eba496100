/*
 * Pairs the rows to add to an adapter with the row they come from, which may be null.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class AddItemToAdapterData(
    val dataList: List<UniversalRvData>,
    val originData: UniversalRvData?
)
