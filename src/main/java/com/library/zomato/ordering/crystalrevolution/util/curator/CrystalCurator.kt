package com.library.zomato.ordering.crystalrevolution.util.curator

import com.library.zomato.ordering.crystalrevolution.data.CrystalSnippetItemsData
import com.library.zomato.ordering.crystalrevolution.data.InstructionsDataWrapper
import com.library.zomato.ordering.crystalrevolution.data.interactions.AddCookingInstructionAction
import com.library.zomato.ordering.crystalrevolution.data.interactions.AddDeliveryInstructionAction
import com.library.zomato.ordering.crystalrevolution.util.StringMatcher
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Turns server snippet items and local state into recycler view rows, and builds instruction rows
 * from user actions.
 */
interface CrystalCurator {
    /* For building recycler view data */
    fun buildSnippets(filter: String?, itemsList: List<CrystalSnippetItemsData>): List<UniversalRvData>

    /**
     * Every input is nullable, so implementations must tolerate each one being absent.
     */
    fun buildCrystalSnippets(
        snippetsRequested: List<CrystalSnippetItemsData>?,
        snippetsVisited: HashSet<String>?,
        openerGroupInfoData: StringMatcher?,
        orderSuccess: Map<String, Boolean>?,
        feedbackOpenerData: Pair<Int, String>?,
        snippetDataTypeCountMap: Map<Int, Int>?,
        statusString: String?,
        actionId: Int?
    ): List<UniversalRvData>

    fun addCookingInstruction(data: AddCookingInstructionAction): InstructionsDataWrapper

    fun addDeliveryInstruction(data: AddDeliveryInstructionAction): InstructionsDataWrapper
}
