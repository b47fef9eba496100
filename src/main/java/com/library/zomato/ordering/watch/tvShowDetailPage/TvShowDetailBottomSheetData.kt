/*
 * Gson model of the bottom sheet, holding an optional header and a tab list; each field stays null
 * when its JSON key is absent.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TvShowDetailBottomSheetData : Serializable {
    @SerializedName("header")
    @Expose
    val header: TvShowDetailBottomSheetHeaderData? = null

    @SerializedName("tabs")
    @Expose
    val tabs: List<TvShowDetailsBottomSheetTab>? = null
}
