/*
 * Holds one brand tile's data for a horizontal list and logs its impression. The list marks edge
 * tiles through the two setters. shouldTrack stays true until trackImpression has run once. That
 * call logs the search event, an ad event when ad metadata exists, and the tile event.
 */
package com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata

import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.nitro.home.api.data.Brand
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTracking
import com.library.zomato.ordering.nitro.home.searchV2.tracking.SearchTrackingData
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.data.position.ItemPositionListener
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker

class HomeBrandData(var data: Brand?)
  : HorizontalRvListItemData(5),
        ItemPositionListener, ImpressionTracker {

  var searchTrackingData: SearchTrackingData? = null

  var isTracked: Boolean = false

  var lastDataItem = false

  fun isLastDataItem(): Boolean = lastDataItem

  override fun setLastItemData(enable: Boolean) {
    lastDataItem = enable
  }

  var firstDataItem = false

  fun isFirstDataItem(): Boolean = firstDataItem

  override fun setFirstItemData(enable: Boolean) {
    firstDataItem = enable
  }

  override fun shouldTrack(): Boolean = !isTracked

  override fun trackImpression(position: Int) {
    SearchTracking.logImpression(searchTrackingData)
    data?.adsMetaDeta?.let {
      OrderAnalytics.trackJadImpression(TextSpanUtils.toStringMap(it))
    }
    // The chain id and position are joined to empty strings so they reach analytics as text; a
    // null brand turns the chain id into the text "null".
    OrderAnalytics.trackTrendingBrandTileImpression("" + data?.chainId, data?.brandName, data?.deeplinkUrl, LocationKit.instance?.place?.placeId, "" + position)
    // Set only after every event is sent, so shouldTrack turns false once all logging has run.
    isTracked = true
  }
}
