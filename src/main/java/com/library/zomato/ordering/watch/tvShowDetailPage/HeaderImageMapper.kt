/*
 * Maps each page resource to the header image model, and only a successful load supplies real
 * image data.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.arch.core.util.Function
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.text.ZImageData

object HeaderImageMapper : Function<Resource<TvShowDetailPageData>, ZImageData> {
    override fun apply(it: Resource<TvShowDetailPageData>): ZImageData {
        // Any non-success status passes null and ignores whatever data the resource holds.
        return if (it.status == Resource.Status.SUCCESS) {
            ZImageData.create(
                it.data?.headerData?.headerImageData,
                alphaFallback = android.R.attr.windowBackground
            )
        } else ZImageData.create(null)
    }
}
