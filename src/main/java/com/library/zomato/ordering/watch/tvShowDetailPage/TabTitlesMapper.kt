/*
 * Turns a successful load's tabs into one title string per tab, with a null title becoming an
 * empty string so each entry lines up with its tab index.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.arch.core.util.Function
import com.zomato.commons.network.Resource

object TabTitlesMapper : Function<Resource<TvShowDetailPageData>, List<String>?> {
    override fun apply(it: Resource<TvShowDetailPageData>): List<String>? {
        return if (it.status == Resource.Status.SUCCESS) {
            it.data?.bottomSheetData?.tabs?.map {
                it.title?.text ?: ""
            }
        } else {
            null
        }
    }
}
