/*
 * Header settings for the search screen, used by both OpenSearchClickActionData and
 * SearchAPIResponse: right-side icons, a title, and whether to show the location. Every field is
 * nullable and defaults to null.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class AutoSuggestionStateProviderData(
    @SerializedName("right_icons") @Expose val rightIcons: List<IconData>? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("should_show_location") @Expose val shouldShowLocation: Boolean? = null
) : Serializable
