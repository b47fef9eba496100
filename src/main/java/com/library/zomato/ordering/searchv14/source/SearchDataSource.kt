/*
 * Contract for a search backend that loads typed-text suggestions and blank-state content, each
 * optionally paged by nextPageData.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.BaseAPIData
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.commons.network.ResultCallback

interface SearchDataSource {
    /**
     * In RemoteSearchDataSource the first argument is the typed query text.
     */
    fun loadSuggestions(params: String, postParams: Map<String, Any?>?, listener: ResultCallback<in AutoSuggestAPIResponse>?, nextPageData: BaseAPIData?)
    fun loadBlankState(params: Map<String, Any?>?, listener: ResultCallback<in SearchBlankStateAPIResponse>?, nextPageData: BaseAPIData?)
    fun cancel()
}
