/*
 * Picks the header's share data out of a successfully loaded page; any other status, or a missing
 * header, yields null.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.arch.core.util.Function
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.video.ShareData

object ShareDataMapper : Function<Resource<TvShowDetailPageData>, ShareData?> {
    override fun apply(it: Resource<TvShowDetailPageData>): ShareData? {
        return if (it.status == Resource.Status.SUCCESS) {
            it.data?.headerData?.headerShareData
        } else null
    }
}
