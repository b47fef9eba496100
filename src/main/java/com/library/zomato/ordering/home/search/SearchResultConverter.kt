/*
 * Contract for turning a search API response, with optional filter info, into a list of recycler
 * view items.
 */
package com.library.zomato.ordering.home.search

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface SearchResultConverter {
    fun convert(response: SearchAPIResponse, info: SearchData.FilterInfo?): List<UniversalRvData>
}
