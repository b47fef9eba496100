/*
 * Gson-mapped data for a type 4 snippet, made of an optional left icon, an optional button and a
 * click action overriding the base snippet's own.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Every field is nullable, so a missing JSON key gives null, and CrystalSnippetType4 then hides
 * the matching view.
 */
data class CrystalSnippetDataType4(
    @SerializedName("left_icon") @Expose val leftIcon: IconData?,
    @SerializedName("button") @Expose val button: ButtonData?,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData?
) : InteractiveBaseSnippetData(), SpanMarker, UniversalRvData
