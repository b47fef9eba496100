/*
 * Pairs an AdData with the snippet type that selects its rendered layout.
 */
package com.zomato.ui.lib.data.ads

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class AdDataRVItem(
        val snippetType: String? = null,
        val itemData: AdData? = null
) : UniversalRvData
