/*
 * Holds a dish rating snippet parsed by Gson: an optional title, a rating and a click action, each
 * nullable because its JSON key may be absent.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.dishrating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * rating is the only var, so it can be swapped on the same instance after parsing, which also
 * changes its data class equality and hash.
 */
data class DishRatingSnippetData(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("rating") @Expose var rating: RatingData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?
) : InteractiveBaseSnippetData(), SpanMarker, UniversalRvData
