/*
 * Joins the selection and search callbacks into one contract, and adds a notice for when a search
 * source is chosen.
 */
package com.library.zomato.ordering.location.callback

import com.library.zomato.ordering.location.search.LocationSearchSource

interface LocationSearchListener : LocationSelectionListener, LocationSearchCallback {
	fun onSearchSourceSelected(sessionId: String, resId: String, source: LocationSearchSource?)
}
