/*
 * Wraps a gold snippet with a current state, a fallback state of the same type and an action type
 * string, as a recycler item.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.gold

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystal.v4.response.CrystalOperations
import com.zomato.ui.lib.utils.rv.data.RvDataMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Both states share one type, so either can stand in for the other; actionType is kept as an
 * unvalidated string.
 */
data class GoldSnippetDataType1(
    @SerializedName("current_state")
    @Expose
    val currentState: GoldSnippetType1State? = null,
    @SerializedName("fallback_state")
    @Expose
    val fallbackState: GoldSnippetType1State? = null,
    @SerializedName("action_type")
    @Expose
    val actionType: String? = null
) : CrystalOperations(), UniversalRvData, RvDataMarker
