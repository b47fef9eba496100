package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.menucart.gold.data.GoldActionData

/**
 * Callbacks for the gold plan views.
 */
interface GoldPlanListener {

    fun onInitRequested(initModel: GoldPlanBottomSheetFragment.InitModel)

    /**
     * The result arrives as a JSON string and may be null.
     */
    fun onPlanSelected(source: Int, resultJsonString: String?)

    fun onClose(source: Int)

    /**
     * Defaults to doing nothing, so implementers may leave it out.
     */
    fun onDismissRequested() {}

    fun onPlanEvent(source: Int, identifier: Int)

    fun onStateChanged(targetState: Int)

    fun onGoldAction(goldActionData: GoldActionData)
}
