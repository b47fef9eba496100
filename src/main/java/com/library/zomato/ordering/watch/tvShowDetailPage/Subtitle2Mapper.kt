/*
 * Builds the second bottom-sheet subtitle from a successful load, passing header.subtitle2 with 23
 * and sushi_grey_500; any other status calls create(22) with no text.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import androidx.arch.core.util.Function
import com.library.zomato.ordering.R
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.text.ZTextData

object Subtitle2Mapper : Function<Resource<TvShowDetailPageData>, ZTextData> {
    override fun apply(it: Resource<TvShowDetailPageData>): ZTextData {
        return if (it.status == Resource.Status.SUCCESS) {
            ZTextData.create(
                23,
                it.data?.bottomSheetData?.header?.subtitle2,
                colorResId = R.color.sushi_grey_500
            )
        } else ZTextData.create(22)
    }
}
