/*
 * Gson model for a MULTIPLE_SUBTITLES item: a title plus a vertical list of subtitles, which the
 * mapper renders as dot-prefixed rows under the title.
 */
package com.application.zomato.deals.dealDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class MultipleSubtitlesItem(
    @Expose
    @SerializedName("title") val title: TextData? = null,
    @Expose
    @SerializedName("vertical_subtitles") val verticalSubtitles: List<TextData?>? = null,
    @Expose
    @SerializedName("type") override val type: String?,
) : DealDetailsItem
