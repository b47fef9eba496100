/*
 * Declares the events a location search screen reports to its host. These cover results and saves
 * of a ZomatoLocation, device location fetches, typed and submitted queries, and picks of a
 * result, a typed location, a search model or a history entry. Every event carries the search
 * sessionId, and most also carry a trackingPageType string, so an implementer can tie each step to
 * one session and page.
 */
package com.library.zomato.ordering.location.callback

import android.location.Location
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.model.SearchResult

interface LocationSearchCallback {
	
	fun onLocationResult(zomatoLocation: ZomatoLocation, sessionId: String)
	
	fun onLocationSaved(zomatoLocation: ZomatoLocation, sessionId: String)
	
	fun onLocationFetched(sessionId: String, location: Location?, isCached: Boolean, isSuccess: Boolean)
	
	fun onCurrentLocationFound(location: Location?, sessionId: String, trackingPageType: String)
	
	fun onSearchResults(query: String?, sessionId: String, trackingPageType: String, filter: String?)
	
	fun onSearchQuerySubmitted(sessionId: String, extra: String?)
	
	fun onZomatoLocationSelected(zomatoLocation: ZomatoLocation, query: String, position: Int, sectionPosition: Int, sessionId: String, trackingPageType: String, flag: Boolean?)
	
	fun onSearchCompleted(sessionId: String, trackingPageType: String, extra: String?)
	
	fun onZomatoLocationWithType(zomatoLocation: ZomatoLocation, identifier: String, locationTypeId: Int, sessionId: String, trackingPageType: String, flag: Boolean?, extra: String?)
	
	fun onSearchModelSelected(result: SearchResult, extra: String?, sessionId: String, trackingPageType: String, flag: Boolean?)
	
	fun onSearchHistoryItem(sessionId: String, pageType: String, position: Int, query: String)
}
