/*
 * Declares the contract for turning crystal snippet item data into recycler view rows. It also
 * declares how cooking and delivery instructions are added, each one returned as an
 * InstructionsDataWrapper.
 */
package com.library.zomato.ordering.crystalrevolution.util.curator

import com.library.zomato.ordering.crystalrevolution.data.CrystalSnippetItemsData
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataWrapper
import com.library.zomato.ordering.crystalrevolution.data.interactions.AddCookingInstructionAction
import com.library.zomato.ordering.crystalrevolution.data.interactions.AddDeliveryInstructionAction
import com.library.zomato.ordering.crystalrevolution.util.StringMatcher
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * buildCrystalSnippets also takes the installed app ids, an optional matcher for duplicate
 * sources, visibility overrides per snippet key, the rider rating with its text, an Int-to-Int
 * dish ratings map and the restaurant review and rating. Both build methods may return null or
 * null entries.
 */
interface CrystalCurator {
    /* For building recycler view data */
    fun buildSnippets(tabId: String, itemData: List<CrystalSnippetItemsData>): List<UniversalRvData?>?

    fun buildCrystalSnippets(
        snippetList: MutableList<CrystalSnippetItemsData>,
        installedApps: HashSet<String>,
        duplicateMatcherForSource: StringMatcher?,
        dynamicSnippetVisibilityMap: Map<String?, Boolean?>?,
        riderRatingPair: Pair<Int, String>?,
        dishRatingsMap: Map<Int, Int>?,
        restaurantReviewText: String?,
        restaurantRatingValue: Int?
    ): List<UniversalRvData?>?

    fun addCookingInstruction(action: AddCookingInstructionAction?): InstructionsDataWrapper

    /**
     * Like addCookingInstruction, it accepts a null action but must still return a non-null
     * wrapper.
     */
    fun addDeliveryInstruction(action: AddDeliveryInstructionAction?): InstructionsDataWrapper
}
