/*
 * Holds the data for a snippet with a title, a subtitle, an optional right icon and a click
 * action. The CrystalSnippetType6 view binds this data.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Only clickAction has no default, so Kotlin callers must pass it, even as null. The title, icon
 * and subtitle can be left out and stay null.
 */
data class CrystalSnippetDataType6(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("right_icon") @Expose val rightIconData: IconData? = null,
    @SerializedName("subtitle1") @Expose val subtitle: TextData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData?
) : BaseSnippetData(), SpanMarker, UniversalRvData
