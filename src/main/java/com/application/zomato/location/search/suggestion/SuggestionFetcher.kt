/*
 * The callback's list type is nullable, so implementations can report having no suggestions as
 * null.
 */
package com.application.zomato.location.search.suggestion

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.network.ResultCallback

interface SuggestionFetcher {
    fun fetchSuggestions(callback: ResultCallback<in List<ZomatoLocation>?>)
}
