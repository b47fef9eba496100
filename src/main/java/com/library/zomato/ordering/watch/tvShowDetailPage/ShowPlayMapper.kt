/*
 * Yields true for any non-success status; on success, it is true only when headerData.showPlay
 * equals 1, so a missing value gives false.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.arch.core.util.Function
import com.zomato.commons.network.Resource

object ShowPlayMapper : Function<Resource<TvShowDetailPageData>, Boolean> {
    override fun apply(it: Resource<TvShowDetailPageData>): Boolean {
        return if (it.status == Resource.Status.SUCCESS) {
            it.data?.headerData?.showPlay == 1
        } else true
    }
}
