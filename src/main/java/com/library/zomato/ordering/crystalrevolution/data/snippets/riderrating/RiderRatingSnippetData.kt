/*
 * Describes a rider rating row holding a title and a rating, read by Gson from the keys title and
 * rating.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.riderrating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Neither parameter has a default, so callers pass both explicitly; rating is a var so it can be
 * swapped after construction.
 */
data class RiderRatingSnippetData(

    @Expose
    @SerializedName("title")
    val title: TextData?,

    @Expose
    @SerializedName("rating")
    var rating: RatingData?
) : BaseSnippetData(), SpanMarker, UniversalRvData
