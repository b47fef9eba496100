package com.library.zomato.ordering.location.callback

import android.location.Location
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.model.SearchResult

/**
 * Callbacks for search progress and for locations fetched, saved or chosen during search.
 */
interface LocationSearchCallback {
	
	fun onLocationResult(address: ZomatoLocation, source: String)
	
	fun onLocationSaved(address: ZomatoLocation, source: String)
	
	/**
	 * The flags mark a fetched location that is incomplete or has no name.
	 */
	fun onLocationFetched(source: String, location: Location, isPartialLocation: Boolean, isUnnamedLocation: Boolean)
	
	fun onCurrentLocationFound(location: Location, zone: String, source: String)
	
	/**
	 * resultCount may be zero for a query with no matches.
	 */
	fun onSearchResults(source: String, searchQuery: String, resultCount: Int, searchSource: String)
	
	fun onSearchQuerySubmitted(source: String, searchQuery: String)
	
	/**
	 * isSearchResultSelected is nullable, so a null value means it is not known.
	 */
	fun onZomatoLocationSelected(zomatoLocation: ZomatoLocation, source: String, addressIndex: Int, placeIndex: Int, address: String,
			addressProvider: String, isSearchResultSelected: Boolean?)
	
	fun onSearchCompleted(source: String, searchQuery: String, addressProvider: String)
	
	fun onZomatoLocationWithType(zomatoLocation: ZomatoLocation, source: String, addressType: Int, address: String,
			addressProvider: String, isSelected: Boolean?, itemType: String?)
	
	fun onSearchModelSelected(searchResult: SearchResult, source: String, address: String, addressProvider: String,
			isSearchSubmitted: Boolean?)
	
	fun onSearchHistoryItem(source: String, address: String, placeId: String, addressProvider: String)
}
