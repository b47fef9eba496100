/*
 * Implements SearchResultConverter by handing the work to a fresh SearchResultCurator and copying
 * its curated items into a new ArrayList.
 */
package com.library.zomato.ordering.home.search

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SearchResultMapper : SearchResultConverter {
    override fun convert(
        response: SearchAPIResponse,
        info: SearchData.FilterInfo?
    ): List<UniversalRvData> {
        val convertedList = ArrayList<UniversalRvData>()

        // A new curator is built on every convert call, so nothing is cached between calls.
        val objectList = SearchResultCurator().curateUniversalData(response, info)
        convertedList.addAll(objectList)

        return convertedList
    }
}
