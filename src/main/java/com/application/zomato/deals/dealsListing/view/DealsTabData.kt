/*
 * Item list for one deals tab; when it is empty, the no-deals view shows.
 */
package com.application.zomato.deals.dealsListing.view

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class DealsTabData {
    var items: List<UniversalRvData> = emptyList()
}
