/*
 * Builds the bottom-sheet title from a successful load, passing header.title with 28 and the
 * theme's primary text colour attribute; any other status calls create(37) with no text.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.arch.core.util.Function
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.text.ZTextData

object TitleMapper : Function<Resource<TvShowDetailPageData>, ZTextData> {
    override fun apply(it: Resource<TvShowDetailPageData>): ZTextData {
        return if (it.status == Resource.Status.SUCCESS) {
            ZTextData.create(
                28,
                it.data?.bottomSheetData?.header?.title,
                textColorAttr = android.R.attr.textColorPrimary
            )
        } else ZTextData.create(37)
    }
}
