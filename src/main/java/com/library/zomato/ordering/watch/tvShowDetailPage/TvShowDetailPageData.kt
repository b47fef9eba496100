/*
 * Gson model for the whole page response: the header section and the bottom sheet section, each
 * null when its key is missing.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TvShowDetailPageData : Serializable {
    @SerializedName("header")
    @Expose
    val headerData: TvShowDetailHeaderData? = null

    @SerializedName("bottom_sheet")
    @Expose
    val bottomSheetData: TvShowDetailBottomSheetData? = null
}
