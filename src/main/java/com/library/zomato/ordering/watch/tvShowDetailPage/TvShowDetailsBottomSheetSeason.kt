/*
 * Gson model for one season in a tab, with a title, a description, its episode snippets and the
 * active episode index.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

class TvShowDetailsBottomSheetSeason : Serializable {
    @SerializedName("title")
    @Expose
    val title: TextData? = null

    @SerializedName("description")
    @Expose
    val description: TextData? = null

    /**
     * Stays -1 when "active_index" is absent. It is a var, so it can be changed after parsing.
     */
    @SerializedName("active_index")
    @Expose
    var activeEpisodeIndex: Int? = -1

    @SerializedName("snippets")
    @Expose
    val snippets: List<SnippetResponseData>? = null
}
