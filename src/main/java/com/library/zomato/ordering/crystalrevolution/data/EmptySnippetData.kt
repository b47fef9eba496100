/*
 * Models a blank snippet with only an optional height; extending BaseSnippetData and implementing
 * SpanMarker and UniversalRvData lets it sit in the same list as other snippets.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class EmptySnippetData(
        @Expose @SerializedName("height") val height: Int?
) : BaseSnippetData(), SpanMarker, UniversalRvData
