/*
 * Describes one state of the gold snippet: its plan header, its benefit section and a state
 * string.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.gold

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystal.v4.response.CrystalOperations
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Nests the header and benefit section types, so a single state carries the full header and
 * benefits content.
 */
data class GoldSnippetType1State(
    @SerializedName("header")
    @Expose
    val header: CrystalGoldPlanHeader? = null,
    @SerializedName("benefit_section")
    @Expose
    val benefitSection: CrystalGoldBenefitSection? = null,
    @SerializedName("state")
    @Expose
    val state: String? = null
) : CrystalOperations(), UniversalRvData
