/*
 * Holds one core feature tile for a recycler list and sends its impression event at most once
 * through the optional tracking data. The caller checks shouldTrack before calling
 * trackImpression. Because trackImpression sets isTracked, later shouldTrack calls return false.
 */
package com.library.zomato.ordering.restaurant.data

import com.library.zomato.ordering.crystalrevolution.analytics.CrystalAnalytics
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class RestaurantCoreFeatureItemData(
    val title: String?,
    val subtitle: String?,
    val imageUri: ImageData?,
    val type: String?,
    val baseTrackingData: BaseTrackingData? = null
) : UniversalRvData, ImpressionTracker {

    /**
     * Returns false when baseTrackingData is null or shouldTrackData is not true.
     */
    override fun shouldTrack() = baseTrackingData?.shouldTrackData == true && baseTrackingData?.isTracked != true

    override fun trackImpression(position: Int) {
        // When baseTrackingData is null, no event is sent.
        baseTrackingData?.apply {
            CrystalAnalytics
                    .sendJumboEvent(
                            jumboEventName,
                            var1,
                            var2,
                            var3,
                            var4,
                            var5
                    )
            isTracked = true
        }
    }

}
