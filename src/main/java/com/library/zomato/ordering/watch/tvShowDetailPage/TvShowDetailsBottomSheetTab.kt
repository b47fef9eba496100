/*
 * Gson model for a bottom sheet tab, with a title, its seasons, its own snippets and the active
 * season index.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

class TvShowDetailsBottomSheetTab : Serializable {
    @SerializedName("title")
    @Expose
    val title: TextData? = null

    /**
     * Stays -1 when "active_index" is missing, while an explicit JSON null sets it to null.
     */
    @SerializedName("active_index")
    @Expose
    var activeSeasonIndex: Int? = -1

    @SerializedName("seasons")
    @Expose
    val seasons: List<TvShowDetailsBottomSheetSeason>? = null

    @SerializedName("snippets")
    @Expose
    val snippets: List<SnippetResponseData>? = null
}
