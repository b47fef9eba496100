/*
 * Recycler item holding overlay data that defaults to the shimmer_item layout, with overlay and
 * size types set to 3.
 */
package com.zomato.ui.android.shimmer

import com.zomato.ui.android.R
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ShimmerCardData(val data: NitroOverlayData = NitroOverlayData().apply {
    overlayType = 3
    sizeType = 3
    shimmerLayoutID = R.layout.shimmer_item
}) : UniversalRvData
